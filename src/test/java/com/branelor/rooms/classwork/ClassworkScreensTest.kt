/*
 * Robolectric tests that sign in, open the rooms menu's Classwork entry and drive the classwork
 * list and the screens its rows and images open. After each UI step they wait for an exact text on
 * the current screen. Where data should reach the server, they read the server's state back
 * through request, as raw JSON text or parsed with Gson. openClasswork handles the navigation,
 * rowOf climbs from a shown text to the list row that takes the click, and shows checks the
 * current screen. One local server serves every case in the class: it is started before the first
 * case and stopped after the last.
 */
package com.branelor.rooms.classwork

import com.branelor.app.main.activity.AppTestSupport.signIn
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.descendants
import androidx.fragment.app.DialogFragment
import com.branelor.app.main.activity.AppTestSupport.request
import com.google.gson.JsonParser
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.submit.assignment.ViewAssignmentFragment
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.openRoomsMenu
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The class's classwork: the list of assignments, the submit screen of work to do, the view of handed-in work and its history. */
@RunWith(RobolectricTestRunner::class)
class ClassworkScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /**
     * Matches whole texts, not substrings; a missing screen or view gives false instead of
     * throwing, so it can be polled before the screen exists.
     */
    private fun shows(activity: MainActivity, text: String) =
        screen(activity)?.view?.let { text in textsOf(it) } == true

    /** The rooms menu ("Classes" tab), its Classwork entry, then the classwork list once [title] shows. */
    private fun openClasswork(activity: MainActivity, title: String): View {
        // The entry is found by its text inside the menu's view and clicked.
        viewWithText(openRoomsMenu(activity, "Classwork").requireView(), "Classwork").performClick()
        // The list loads from the server, so the screen's view is returned only once the expected
        // title is shown.
        waitFor { shows(activity, title) }
        return screen(activity)!!.requireView()
    }

    /** The list row that shows [text]. */
    private fun rowOf(root: View, text: String): View {
        var view = viewWithText(root, text)
        // Climbs parents until the direct child of the RecyclerView, the row item view; a text
        // outside any RecyclerView reaches the view root, where the cast fails.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The classwork list shows the class's assignments; a to-do row opens the submit screen with its saved draft, whose Save draft and Submit store the typed response on the server. */
    @Test
    fun todoRowOpensTheSubmitScreenWhichSavesAndTurnsInTheWork() {
        val activity = signIn()
        val list = openClasswork(activity, "Essay on quadratic functions")
        val texts = textsOf(list)
        // "2.5 points" is one row's points label, checked as a whole text.
        assertTrue(texts.toString(), texts.containsAll(listOf("Essay on quadratic functions", "Factoring worksheet", "Graphing lines in Classroom", "2.5 points")))
        rowOf(list, "Essay on quadratic functions").performClick()
        // Waits for both the screen type and the draft text, because the screen can appear before
        // the saved draft has loaded.
        waitFor { screen(activity) is SubmitAssignmentFragment && shows(activity, "Draft: the vertex is the turning point.") }
        assertTrue(shows(activity, "Explain how the vertex form shows the turning point."))
        val submit = screen(activity)!!.requireView()
        val response = submit.findViewById<EditText>(R.id.et_submission_response)
        // The saved draft is prefilled into the response field.
        assertEquals("Draft: the vertex is the turning point.", response.text.toString())
        response.setText("The vertex (h, k) is the turning point.")
        viewWithText(submit, "Save draft").performClick()
        // The server's stored submission is fetched as raw text, so a substring of the typed
        // response is enough to show the draft was saved.
        waitFor { "(h, k) is the turning" in request("GET", "v1/submissions/sub-alg-1", null) }
        assertTrue(request("GET", "v1/submissions/sub-alg-1", null), "(h, k) is the turning" in request("GET", "v1/submissions/sub-alg-1", null))
        // The second text replaces the draft, so the later checks tell the submitted text apart
        // from the saved one.
        response.setText("In y = a(x - h)^2 + k the parabola turns at (h, k).")
        viewWithText(submit, "Submit").performClick()
        // A successful submit returns the app to the classwork list.
        waitFor { screen(activity) is com.branelor.classwork.ui.ClassworkListFragment }
        assertTrue(request("GET", "v1/submissions/sub-alg-1", null).contains("the parabola turns at (h, k)."))
        // Opened again, the screen shows the response sent
        rowOf(screen(activity)!!.requireView(), "Essay on quadratic functions").performClick()
        // The prefilled field now holds the submitted text, not the earlier draft.
        waitFor { screen(activity) is SubmitAssignmentFragment && shows(activity, "In y = a(x - h)^2 + k the parabola turns at (h, k).") }
    }

    /** Submit with nothing typed or attached on work that needs a file: the screen asks for the file, nothing reaches the server, and back closes the screen. */
    @Test
    fun submitWithoutTheRequiredFileIsRefused() {
        val activity = signIn()
        rowOf(openClasswork(activity, "Parabola photo hunt"), "Parabola photo hunt").performClick()
        waitFor { screen(activity) is SubmitAssignmentFragment && shows(activity, "Parabola photo hunt") }
        viewWithText(screen(activity)!!.requireView(), "Submit").performClick()
        // The refusal is shown only as a toast, so the test reads the latest toast's text.
        waitFor { ShadowToast.getTextOfLatestToast() == "Please upload a file" }
        assertEquals("Please upload a file", ShadowToast.getTextOfLatestToast())
        // The server answers "not found" for sub-alg-4, so the refused submit created no
        // submission.
        assertTrue(request("GET", "v1/submissions/sub-alg-4", null).contains("not found"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen(activity) is com.branelor.classwork.ui.ClassworkListFragment }
        // Back lands on the classwork destination of the host's nav graph.
        assertEquals(R.id.classes_classwork, host(activity).navController.currentDestination?.id)
    }

    /** Work that needs a file: Attach's Upload files takes a picked file, whose row names it; Submit hands in its uploaded url, and the stand-in holds its bytes. */
    @Test
    fun aPickedFileIsUploadedAndHandedIn() {
        val activity = signIn()
        rowOf(openClasswork(activity, "Parabola photo hunt"), "Parabola photo hunt").performClick()
        waitFor { screen(activity) is SubmitAssignmentFragment && shows(activity, "Parabola photo hunt") }
        val submit = screen(activity)!!
        // Attach adds a fragment tagged "assignments" to the submit screen's parent fragment
        // manager, which offers Upload files.
        viewWithText(submit.requireView(), "Attach").performClick()
        waitFor { submit.parentFragmentManager.findFragmentByTag("assignments")?.view != null }
        viewWithText(submit.parentFragmentManager.findFragmentByTag("assignments")!!.requireView(), "Upload files").performClick()
        // Running the main looper's pending work lets the picker's activity start be recorded
        // before it is answered.
        shadowOf(Looper.getMainLooper()).idle()
        // The picked file holds 80 bytes with the values 0 to 79, so its size can be checked once
        // uploaded.
        val picked = java.io.File(activity.filesDir, "fountain-arc.jpg").apply { writeBytes(ByteArray(80) { it.toByte() }) }
        // The started picker intent is answered with RESULT_OK and the file's Uri, as if a user
        // had picked it.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        waitFor { "fountain-arc.jpg" in textsOf(submit.requireView().findViewById(R.id.options_list)) }
        assertTrue(textsOf(submit.requireView()).toString(), "fountain-arc.jpg" in textsOf(submit.requireView().findViewById(R.id.options_list)))
        viewWithText(submit.requireView(), "Submit").performClick()
        // The submission only names an upload url after the file has gone up, so the test waits
        // for "/uploads/" in it.
        waitFor { "/uploads/" in request("GET", "v1/submissions/sub-alg-4", null) }
        val url = JsonParser.parseString(request("GET", "v1/submissions/sub-alg-4", null)).asJsonObject["attachments"].asJsonArray[0].asJsonObject["url"].asString
        // The uploaded file's record reports size 80, the number of bytes written, so the whole
        // file was sent.
        assertEquals(80, JsonParser.parseString(request("GET", "uploads/" + url.substringAfter("/uploads/"), null)).asJsonObject["size"].asInt)
    }

    /** A turned-in row opens its submission's view (status, submitted text); its question reaches the teacher's thread on the server, and its card opens the history. */
    @Test
    fun turnedInRowOpensItsSubmissionWhoseCardOpensTheHistory() {
        val activity = signIn()
        rowOf(openClasswork(activity, "Factoring worksheet"), "Factoring worksheet").performClick()
        // "All twelve factored, work shown." is the submitted text, so its presence means the
        // submission has loaded.
        waitFor { screen(activity) is ViewAssignmentFragment && shows(activity, "All twelve factored, work shown.") }
        val view = screen(activity)!!
        assertTrue(textsOf(view.requireView()).toString(), textsOf(view.requireView()).containsAll(listOf("Factor the twelve trinomials on the sheet.", "Submitted")))
        viewWithText(view.requireView(), "Question").performClick()
        // The question dialog is a DialogFragment in the view screen's child fragments; the test
        // waits until its dialog is showing.
        waitFor { (view.childFragmentManager.findFragmentByTag("MessageDialogFragment") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (view.childFragmentManager.findFragmentByTag("MessageDialogFragment") as DialogFragment).dialog as AlertDialog
        (dialog.window!!.decorView as ViewGroup).descendants.filterIsInstance<EditText>().first().setText("May I show the work on paper?")
        // The positive button sends the typed question.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The question is stored in the chat thread asg-alg-2, read back from the server.
        waitFor { "May I show the work on paper?" in request("GET", "chat/threads/asg-alg-2/messages", null) }
        assertTrue("May I show the work on paper?" in request("GET", "chat/threads/asg-alg-2/messages", null))
        // The submission's card opens the history screen.
        view.requireView().findViewById<View>(R.id.card_view).performClick()
        waitFor { screen(activity) is com.branelor.submit.assignment.SubmissionHistoryFragment && shows(activity, "Turned in with all twelve factored") }
        val history = textsOf(screen(activity)!!.requireView())
        assertTrue(history.toString(), history.containsAll(listOf("Ada Lovelace", "Assigned to the class", "Sam Student", "Turned in with all twelve factored")))
    }

    /** The app rebuilt from its saved state (as after a rotation) while the question dialog is open starts again: its own start then shows the classwork list. */
    @Test
    fun theAppIsRebuiltWhileTheQuestionDialogIsOpen() {
        val activity = signIn()
        rowOf(openClasswork(activity, "Factoring worksheet"), "Factoring worksheet").performClick()
        waitFor { screen(activity) is ViewAssignmentFragment && shows(activity, "All twelve factored, work shown.") }
        viewWithText(screen(activity)!!.requireView(), "Question").performClick()
        // Only the dialog fragment's presence is awaited here; its state is saved with the
        // activity's.
        waitFor { screen(activity)!!.childFragmentManager.findFragmentByTag("MessageDialogFragment") != null }
        val state = android.os.Bundle()
        // Saves the activity's state into a Bundle, as the system does before a rotation.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        // setup(state) builds a new MainActivity restored from that Bundle and takes it through
        // create, start and resume.
        val rebuilt = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        waitFor { screen(rebuilt)?.view != null }
        // The rebuilt app shows the classwork list, not the view screen where the dialog was open.
        assertEquals(R.id.classes_classwork, host(rebuilt).navController.currentDestination?.id)
    }

    /** A Google Classroom assignment's row opens its preview, with its title and instructions. */
    @Test
    fun classroomRowOpensItsPreview() {
        val activity = signIn()
        val list = openClasswork(activity, "Graphing lines in Classroom")
        rowOf(list, "Graphing lines in Classroom").performClick()
        // Waits for the preview's instructions, since the screen type alone can appear before its
        // content.
        waitFor { screen(activity) is com.branelor.submit.assignment.PreviewGoogleClassroomFragment && shows(activity, "Plot the lines in the Classroom activity.") }
        val texts = textsOf(screen(activity)!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Graphing lines in Classroom", "Plot the lines in the Classroom activity.")))
    }

    /** An assignment's image opens full screen, named by its file and described by its alt text. */
    @Test
    fun assignmentImageOpensFullScreen() {
        val activity = signIn()
        val list = openClasswork(activity, "Parabola photo hunt")
        // The click goes to the row's image view, not the row, so the full-screen image opens
        // instead of the assignment.
        rowOf(list, "Parabola photo hunt").findViewById<View>(R.id.ivImage).performClick()
        // Queried again on each call, because the dialog fragment only appears some time after the
        // click.
        fun dialog() = host(activity).childFragmentManager.fragments
            .filterIsInstance<com.branelor.attachments.FullScreenImageDialogFragment>().firstOrNull()?.view
        // The alt text appears once the dialog's view is built and filled.
        waitFor { dialog()?.let { "A fountain's arc" in textsOf(it) } == true }
        val texts = textsOf(dialog()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("parabola.png", "A fountain's arc")))
    }
}
