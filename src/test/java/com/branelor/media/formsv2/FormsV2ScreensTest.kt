/*
 * Walks MainActivity's Forms section under Robolectric, against a local server started once for
 * the class; the tests also call its endpoints directly through request to read submissions,
 * issued codes and uploads. openForm taps a form's row and waits for its questions. row scrolls
 * the details list to a position and returns the bound item, so each question is answered inside
 * its own row. answerAndSign chains the field-trip form from opening to the code step. Each test
 * then submits and polls the server's submissions until the expected answers arrive, or checks
 * that none did.
 */
package com.branelor.media.formsv2

import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.request
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.formsv2.details.ESignatureDisclosureAgreementFragment
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.formsv2.ui.FormsV2ListFragment
import androidx.fragment.app.Fragment
import com.google.android.material.slider.Slider
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The school's forms: a form from the Forms section, answered, e-signed and sent. */
@RunWith(RobolectricTestRunner::class)
class FormsV2ScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()

        /**
         * Server path of the field-trip form's submissions; the count read there is shared by all
         * tests of the class, since the server is not restarted between them.
         */
        const val SUBMISSIONS = "surveys/field-trip-2027/submissions"
        /**
         * The e-mail typed at the signer check; the issued code is later fetched from the server
         * under this address.
         */
        const val SIGNER = "guardian@example.org"
    }

    /**
     * Parses the GET body as a JSON array; it throws if the body is not one.
     */
    private fun submissions() = JsonParser.parseString(request("GET", SUBMISSIONS, null)).asJsonArray

    private fun row(details: FormV2DetailsFragment, position: Int): View {
        val list = details.requireView().findViewById<RecyclerView>(R.id.formV2DetailsList)
        textsOf(details.requireView())
        // Scrolling first binds the item at position, so a holder can be found for it; the !!
        // below throws if none exists after the scroll.
        list.scrollToPosition(position)
        textsOf(details.requireView())
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the forms list's row [title] and returns the form's details once a question starting with [question] shows. */
    private fun openForm(activity: MainActivity, list: Fragment, title: String, question: String): FormV2DetailsFragment {
        var rowView = viewWithText(list.requireView(), title)
        // Climbs from the title to the first ancestor with a click listener, with no stop at the
        // list; the cast fails if the root is reached first.
        while (!rowView.hasOnClickListeners()) rowView = rowView.parent as View
        rowView.performClick()
        // Matches by prefix, so only the start of the question text must agree.
        waitFor { (screen(activity) as? FormV2DetailsFragment)?.view?.let { textsOf(it).any { t -> t.startsWith(question) } } == true }
        return screen(activity) as FormV2DetailsFragment
    }

    /**
     * Opens the Forms section and the seeded field-trip form, answers its two questions, signs it
     * (disclosure approved, signer's name typed), presses Submit and gives the signer's e-mail:
     * returns on the one-time code step, with the code the stand-in issued.
     */
    private fun answerAndSign(activity: MainActivity): Pair<ESignatureEmailValidationFragment, String> {
        val list = openSection(activity, "Forms")
        assertTrue(list is FormsV2ListFragment)
        waitFor { textsOf(list.requireView()).containsAll(listOf("Field Trip Permission", "Photo Release Form")) }
        assertTrue(textsOf(list.requireView()).containsAll(listOf("Field Trip Permission", "Photo Release Form")))
        val details = openForm(activity, list, "Field Trip Permission", "Parent or guardian signature")
        val texts = textsOf(details.requireView())
        assertTrue(texts.toString(), texts.any { it.startsWith("Student name") } && texts.any { it.startsWith("Will your child need a packed lunch?") })
        // The privacy link opens the forms service's policy in the web view
        row(details, 3).findViewById<View>(R.id.formV2PrivacyLink).performClick()
        waitFor { screen(activity) is com.branelor.core.ui.webview.WebViewFragment }
        // Only the url's ending is checked, so the forms service's base address does not matter.
        assertTrue(screen(activity)!!.requireArguments().getString("url")!!.endsWith("/privacy_policy"))
        // Back leaves the web view for the details; the next poll waits until the details show
        // their questions again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (screen(activity) as? FormV2DetailsFragment)?.view?.let { textsOf(it).any { t -> t.startsWith("Student name") } } == true }

        // The details fragment is read again from the screen after the trip through the web view,
        // rather than reusing details.
        val answering = screen(activity) as FormV2DetailsFragment
        row(answering, 0).findViewById<TextView>(R.id.formV2QuestionAnswer).text = "Sam Student"
        val lunch = row(answering, 1).findViewById<RadioGroup>(R.id.formV2ChoiceGroup)
        // Taps Yes inside that row's radio group; the value sent for it is checked later as the
        // option's id.
        viewWithText(lunch, "Yes").performClick()

        // The signature: its disclosure approved, then the signer's name
        row(answering, 2).findViewById<View>(R.id.formV2SignatureButton).performClick()
        waitFor { (screen(activity) as? ESignatureDisclosureAgreementFragment)?.view != null }
        // approveButton is looked up in whatever screen is current, which the poll above has made
        // the disclosure fragment.
        screen(activity)!!.requireView().findViewById<View>(R.id.approveButton).performClick()
        waitFor { (screen(activity) as? FormV2DetailsFragment)?.view != null }
        val signed = screen(activity) as FormV2DetailsFragment
        // The signer's name field shows only after the disclosure is approved.
        waitFor { row(signed, 2).findViewById<View>(R.id.formV2SignatureNameLayout).visibility == View.VISIBLE }
        row(signed, 2).findViewById<TextView>(R.id.formV2SignatureName).text = "Jordan Guardian"

        row(signed, 3).findViewById<View>(R.id.formV2SubmitButton).performClick()
        // With a signature, Submit leads to the e-mail check instead of sending; the wait is on
        // binding so the fields used below exist.
        waitFor { (screen(activity) as? ESignatureEmailValidationFragment)?.binding != null }
        val check = screen(activity) as ESignatureEmailValidationFragment
        check.binding!!.etAnswer.setText(SIGNER)
        check.binding!!.buttonNext.performClick()
        // The code entry layout shows once the e-mail has been accepted and a code issued.
        waitFor { check.binding!!.enterOtpParentConstraintLayout.visibility == View.VISIBLE }
        // Reads the code the server holds for SIGNER; the chain throws if the body has no code
        // field.
        val code = JsonParser.parseString(request("GET", "email_verifications/codes/$SIGNER", null)).asJsonObject.get("code").asString
        return check to code
    }

    private fun typeCode(check: ESignatureEmailValidationFragment, code: String) {
        // Field i gets code[i]; a code shorter than the number of fields throws.
        check.binding!!.otpView.fields.forEachIndexed { i, field -> field.setText(code[i].toString()) }
        check.binding!!.buttonVerify.performClick()
    }

    @Test
    fun aSchoolFormIsAnsweredSignedWithTheMailedCodeAndSent() {
        val activity = launch()
        val (check, code) = answerAndSign(activity)
        typeCode(check, code)

        // Exactly one submission is expected: the wrong-code test, the other one here that uses
        // this form, sends nothing, so test order does not change the count.
        waitFor { submissions().size() == 1 }
        val sent = submissions()[0].asJsonObject
        assertEquals(SIGNER, sent.get("email").asString)
        // Answers are keyed by question id: free text is sent as typed, and the lunch choice as
        // its option's id.
        assertEquals("Sam Student", sent.get("answers[701]").asString)
        assertEquals("702-yes", sent.get("answers[702]").asString)
        assertEquals("Jordan Guardian", sent.get("answers[703]").asString)
        // Sent, the form closes back to the forms list, which says so
        waitFor { screen(activity) is FormsV2ListFragment && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertTrue(screen(activity) is FormsV2ListFragment)
        assertEquals("Form submitted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongCodeIsRefusedAndNothingIsSent() {
        val activity = launch()
        val before = submissions().size()
        val (check, code) = answerAndSign(activity)
        // Every digit is changed, with 9 wrapping to 0 and any other digit going up one: 4829
        // becomes 5930, so the typed code never equals the issued one.
        typeCode(check, code.map { if (it == '9') '0' else it + 1 }.joinToString(""))

        waitFor { screen(activity) is FormV2DetailsFragment }
        assertTrue(screen(activity) is FormV2DetailsFragment)
        // before was read ahead of answering, so an unchanged count shows the refused code sent
        // nothing.
        assertEquals(before, submissions().size())
    }

    /**
     * The photo release form: its button question answered, its dropdown opened and an option
     * picked (the field then shows it), a valid e-mail typed, and Submit sends the answers (the
     * choices as the options' ids).
     */
    @Test
    fun aDropdownQuestionIsAnsweredAndSent() {
        val activity = launch()
        val list = openSection(activity, "Forms")
        waitFor { textsOf(list.requireView()).contains("Photo Release Form") }
        val details = openForm(activity, list, "Photo Release Form", "Where may the photos appear?")

        viewWithText(row(details, 0).findViewById<RadioGroup>(R.id.formV2ChoiceGroup), "Yes").performClick()
        // Tapping the dropdown field reveals the option group inside the same row.
        row(details, 1).findViewById<View>(R.id.formV2DropdownField).performClick()
        waitFor { row(details, 1).findViewById<View>(R.id.formV2ChoiceGroup).visibility == View.VISIBLE }
        viewWithText(row(details, 1).findViewById<RadioGroup>(R.id.formV2ChoiceGroup), "Yearbook and school website").performClick()
        // After the pick the field shows the option's text, and the group is hidden again.
        waitFor { row(details, 1).findViewById<TextView>(R.id.formV2DropdownField).text.toString() == "Yearbook and school website" }
        assertEquals(View.GONE, row(details, 1).findViewById<View>(R.id.formV2ChoiceGroup).visibility)

        row(details, 2).findViewById<TextView>(R.id.formV2QuestionAnswer).setText("parent@example.org")

        row(details, 3).findViewById<View>(R.id.formV2SubmitButton).performClick()
        val sent = { JsonParser.parseString(request("GET", "surveys/photo-release-2027/submissions", null)).asJsonArray }
        waitFor { sent().size() == 1 }
        assertEquals("801-yes", sent()[0].asJsonObject.get("answers[801]").asString)
        assertEquals("802-web", sent()[0].asJsonObject.get("answers[802]").asString)
        assertEquals("parent@example.org", sent()[0].asJsonObject.get("answers[803]").asString)
    }

    /**
     * The sports physical form's file question: its add button opens the picker, the file picked
     * there is uploaded (the row then names it), and Submit sends it: the server holds the
     * submission with the file's url, where the file's bytes are.
     */
    @Test
    fun aFilePickedForAFileQuestionIsUploadedAndSent() {
        val activity = launch()
        val list = openSection(activity, "Forms")
        val details = openForm(activity, list, "Sports Physical Form", "Signed physical examination form")

        row(details, 0).findViewById<View>(R.id.formV2FileAddButton).performClick()
        // The attachment picker is a fragment found by its tag in the details' fragment manager;
        // the poll waits for its view.
        waitFor { details.parentFragmentManager.findFragmentByTag("forms_attachments")?.view != null }
        viewWithText(details.parentFragmentManager.findFragmentByTag("forms_attachments")!!.requireView(), "Upload files").performClick()
        // Runs pending main-looper work so the picker's start has happened before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Writes 96 bytes, the values 0 to 95, into the app's files dir; that length is what the
        // server must report at the end.
        val picked = java.io.File(activity.filesDir, "physical-2027.pdf").apply { writeBytes(ByteArray(96) { it.toByte() }) }
        // Delivers a result to the request the picker started, as if this file had been chosen,
        // passing its file Uri as the data.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        waitFor { "physical-2027.pdf" in textsOf(row(details, 0)) }

        row(details, 1).findViewById<View>(R.id.formV2SubmitButton).performClick()
        val sent = { JsonParser.parseString(request("GET", "surveys/1012/submissions", null)).asJsonArray }
        waitFor { sent().size() == 1 }
        // The file answer uses an array-style key; asString succeeds only when the element holds
        // one value, per Gson's JsonArray.
        val url = sent()[0].asJsonObject.get("answers[1201][]").asString
        // Keeps the part of the url after /uploads/ and reads that upload's record from the
        // server.
        val stored = JsonParser.parseString(request("GET", "uploads/" + url.substringAfter("/uploads/"), null)).asJsonObject
        assertEquals(96, stored.get("size").asInt)
    }

    /**
     * The cafeteria survey: its scale answered by a tap at the slider's top end, two dishes ticked
     * in its multiple-choice list, and Submit sends the value and the ticked options' ids.
     */
    @Test
    fun scaleAndMultipleChoiceQuestionsAreAnsweredAndSent() {
        val activity = launch()
        val list = openSection(activity, "Forms")
        val details = openForm(activity, list, "Cafeteria Survey", "Which dishes should be added?")

        val slider = row(details, 0).findViewById<Slider>(R.id.formV2ScaleSlider)
        // A down and then an up at the slider's right edge, halfway down its height, is a tap at
        // the top end of the scale; both events use time 0.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width.toFloat(), slider.height / 2f, 0))
        }
        row(details, 1).findViewById<View>(R.id.formV2MultipleField).performClick()
        viewWithText(row(details, 1), "Soup").performClick()
        viewWithText(row(details, 1), "Pasta").performClick()

        row(details, 2).findViewById<View>(R.id.formV2SubmitButton).performClick()
        val sent = { JsonParser.parseString(request("GET", "surveys/cafeteria-2027/submissions", null)).asJsonArray }
        waitFor { sent().size() == 1 }
        // The tap at the top end must send 5.
        assertEquals("5", sent()[0].asJsonObject.get("answers[901]").asString)
        // The ticked options are sent as a JSON array of option ids and compared as serialized
        // text, so soup must come before pasta.
        assertEquals("[\"902-soup\",\"902-pasta\"]", sent()[0].asJsonObject.get("answers[902][]").toString())
    }

    /** A search of the forms list that matches no form shows the list's empty text. */
    @Test
    fun aFormsSearchWithNoMatchShowsTheEmptyText() {
        val activity = launch()
        val list = openSection(activity, "Forms") as FormsV2ListFragment
        waitFor { "Field Trip Permission" in textsOf(list.requireView()) }
        val search = list.binding!!.toolbar.menu.findItem(R.id.action_search)
        // The action view is expanded before its SearchView takes a query; false sets the text
        // without submitting it.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("zzz", false)
        waitFor { "Nothing here yet" in textsOf(list.requireView()) }
        val texts = textsOf(list.requireView())
        // The empty text must show and the form title must be gone, so the list was filtered
        // rather than left as it was.
        assertTrue(texts.toString(), "Nothing here yet" in texts && "Field Trip Permission" !in texts)
    }

    /** The school's single-form section: its row in the Menu tab fetches that form and opens its details. */
    @Test
    fun aSingleFormSectionOpensThatFormsDetails() {
        val activity = launch()
        // A section bound to one form opens that form's details directly rather than a list.
        val details = openSection(activity, "Sports Physical")
        assertTrue(details is FormV2DetailsFragment)
        waitFor { textsOf(details.requireView()).any { it.startsWith("Signed physical examination form") } }
        val texts = textsOf(details.requireView())
        assertTrue(texts.toString(), "Sports Physical Form" in texts && texts.any { it.startsWith("Signed physical examination form") })
    }
}
