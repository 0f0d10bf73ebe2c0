package com.branelor.rooms.forms

import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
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
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A class's forms, offered to guardians in the rooms menu. */
@RunWith(RobolectricTestRunner::class)
class ClassFormsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /**
     * The rooms menu's "Forms" lists the class's pending form; it is answered (a dropdown and radio
     * buttons) and sent, the server holds the answers, and the completed tab lists the completed form.
     */
    @Test
    fun classFormIsAnsweredAndSent() {
        val activity = signIn("guardian@example.org")
        viewWithText(openRoomsMenu(activity, "Forms").requireView(), "Forms").performClick()
        waitFor { (screen(activity) as? RoomsFormsFragment)?.view != null }
        val forms = screen(activity) as RoomsFormsFragment
        fun pending() = forms.childFragmentManager.fragments.filterIsInstance<RoomsPendingFormsFragment>().firstOrNull()?.view
        waitFor { pending()?.let { "Museum field trip permission" in textsOf(it) } == true }
        assertTrue(textsOf(forms.requireView()).toString(), "Pending (1)" in textsOf(forms.requireView()))
        // The form's row is what takes the tap
        var row = viewWithText(pending()!!, "Museum field trip permission")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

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
        waitFor { screen(activity) is RoomsFormsFragment && screen(activity) !== forms }
        val again = screen(activity) as RoomsFormsFragment
        waitFor { again.view != null }
        again.requireView().findViewById<TabLayout>(R.id.roomsFormsTabs).getTabAt(1)!!.view.performClick()
        fun completed() = again.childFragmentManager.fragments.filterIsInstance<RoomsCompleteFormsFragment>().firstOrNull()?.view
        waitFor { completed()?.let { "Class photo consent" in textsOf(it) } == true }
        assertTrue(textsOf(again.requireView()).toString(), "Completed (1)" in textsOf(again.requireView()))
    }
}
