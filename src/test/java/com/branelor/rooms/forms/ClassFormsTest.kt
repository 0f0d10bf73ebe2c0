package com.branelor.rooms.forms

import android.view.View
import android.widget.TextView
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.AppTestSupport.openRoomsMenu
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.signIn
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A class's forms, offered to guardians in the rooms menu. */
@RunWith(RobolectricTestRunner::class)
class ClassFormsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /** Opens the rooms menu's Forms and taps the pending form [title] (its row takes the tap, after [beforeTap]); returns the forms screen. */
    private fun openPendingForm(activity: MainActivity, title: String, beforeTap: () -> Unit = {}): RoomsFormsFragment {
        viewWithText(openRoomsMenu(activity, "Forms").requireView(), "Forms").performClick()
        waitFor { (screen(activity) as? RoomsFormsFragment)?.view != null }
        val forms = screen(activity) as RoomsFormsFragment
        fun pending() = forms.childFragmentManager.fragments.filterIsInstance<RoomsPendingFormsFragment>().firstOrNull()?.view
        waitFor { pending()?.let { title in textsOf(it) } == true }
        var row = viewWithText(pending()!!, title)
        while (!row.hasOnClickListeners()) row = row.parent as View
        beforeTap()
        row.performClick()
        return forms
    }

    /** The forms screen shown again once a form is sent (not [forms]), with its tab counts loaded. */
    private fun formsShownAgain(activity: MainActivity, forms: RoomsFormsFragment): RoomsFormsFragment {
        waitFor { screen(activity) is RoomsFormsFragment && screen(activity) !== forms }
        val again = screen(activity) as RoomsFormsFragment
        waitFor { again.view != null && again.viewModel.firstTabCount.value != null }
        return again
    }

    /** Taps the forms screen's Completed tab and waits until it lists [title]. */
    private fun showCompleted(forms: RoomsFormsFragment, title: String) {
        forms.requireView().findViewById<TabLayout>(R.id.roomsFormsTabs).getTabAt(1)!!.view.performClick()
        fun completed() = forms.childFragmentManager.fragments.filterIsInstance<RoomsCompleteFormsFragment>().firstOrNull()?.view
        waitFor { completed()?.let { title in textsOf(it) } == true }
    }

    /** With the server gone once the list has loaded, the form's questions and then its answers fail: each failure is shown and the form stays open. */
    @Test
    fun formThatCannotLoadOrBeSentSaysSo() {
        // A fresh server, on which the form is still pending whatever the other cases sent
        AppTestSupport.stopServer()
        AppTestSupport.startServer()
        val activity = signIn("guardian@example.org")
        try {
            openPendingForm(activity, "Museum field trip permission") { AppTestSupport.stopServer() }
            waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
            (screen(activity) as RoomsFormsDetailsFragment).requireView().findViewById<View>(R.id.submitButton).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "The form could not be submitted" }
            assertTrue(screen(activity) is RoomsFormsDetailsFragment)
        } finally {
            AppTestSupport.startServer()
        }
    }

    /**
     * The rooms menu's "Forms" lists the class's pending form; it is answered (a dropdown and radio
     * buttons) and sent, the server holds the answers, and the completed tab lists the completed form.
     */
    @Test
    fun classFormIsAnsweredAndSent() {
        val activity = signIn("guardian@example.org")
        val forms = openPendingForm(activity, "Museum field trip permission")
        assertTrue(textsOf(forms.requireView()).toString(), "Pending (2)" in textsOf(forms.requireView()))

        waitFor { (screen(activity) as? RoomsFormsDetailsFragment)?.view?.let { "Does your child need a packed lunch? *" in textsOf(it) } == true }
        val details = screen(activity) as RoomsFormsDetailsFragment
        val root = details.requireView()
        // The dropdown question: open its list and pick an option
        root.findViewById<View>(R.id.cb_dropdown_single_choice_options).performClick()
        waitFor { "Picked up by a guardian" in textsOf(root) }
        viewWithText(root, "Picked up by a guardian").performClick()
        // The radio question
        viewWithText(root, "Yes").performClick()
        root.findViewById<View>(R.id.submitButton).performClick()

        waitFor { "o-yes" in AppTestSupport.request("GET", "rooms/class-algebra/forms/rf-trip/answers", null) }
        val held = AppTestSupport.request("GET", "rooms/class-algebra/forms/rf-trip/answers", null)
        assertTrue(held, "\"element_id\":\"q-home\",\"element_choice_id\":\"o-pickup\"" in held.replace(" ", ""))
        assertTrue(held, "\"element_id\":\"q-lunch\",\"element_choice_id\":\"o-yes\"" in held.replace(" ", ""))
        // Once sent, the class's forms screen is shown again; its second tab lists the completed form
        val again = formsShownAgain(activity, forms)
        showCompleted(again, "Class photo consent")
        assertTrue(textsOf(again.requireView()).toString(), "Completed (2)" in textsOf(again.requireView()))
    }

    /**
     * The guardian signs the zoo trip consent: its signature button opens the disclosure, whose
     * approval unlocks the name field; the answers sent carry the typed signature and its acceptance,
     * and the forms screen opened again lists the form under Completed, not under Pending.
     */
    @Test
    fun classFormIsSignedThroughTheDisclosure() {
        val activity = signIn("guardian@example.org")
        val forms = openPendingForm(activity, "Zoo trip consent")

        waitFor { (screen(activity) as? RoomsFormsDetailsFragment)?.view?.let { "Guardian's signature *" in textsOf(it) } == true }
        assertEquals("Add signature", screen(activity)!!.requireView().findViewById<TextView>(R.id.btn_add_signature).text.toString())
        screen(activity)!!.requireView().findViewById<View>(R.id.btn_add_signature).performClick()
        waitFor { (screen(activity) as? ESignatureDisclosureAgreementFragment)?.view != null }
        screen(activity)!!.requireView().findViewById<View>(R.id.approveButton).performClick()
        fun details() = (screen(activity) as? RoomsFormsDetailsFragment)?.view
        waitFor { details()?.let { textsOf(it); it.findViewById<View>(R.id.til_signature)?.visibility == View.VISIBLE } == true }
        details()!!.findViewById<TextView>(R.id.et_signature).text = "Jordan Guardian"
        details()!!.findViewById<View>(R.id.submitButton).performClick()

        waitFor { "Jordan Guardian" in AppTestSupport.request("GET", "rooms/class-algebra/forms/rf-zoo/answers", null) }
        val held = JsonParser.parseString(AppTestSupport.request("GET", "rooms/class-algebra/forms/rf-zoo/answers", null))
        val answer = held.asJsonObject.getAsJsonArray("answers")[0].asJsonObject
        assertEquals(held.toString(), "q-sign", answer.get("element_id").asString)
        assertEquals("Jordan Guardian", answer.get("answer_text").asString)
        assertTrue(held.toString(), answer.get("accepted_at").asString.isNotBlank())
        // Once sent, the forms screen is shown again: its pending list (loaded) lacks the form, its completed tab lists it
        val again = formsShownAgain(activity, forms)
        val pending = again.childFragmentManager.fragments.filterIsInstance<RoomsPendingFormsFragment>().first().requireView()
        assertTrue(textsOf(pending).toString(), "Zoo trip consent" !in textsOf(pending))
        showCompleted(again, "Zoo trip consent")
    }
}
