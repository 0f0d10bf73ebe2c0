package com.branelor.rooms.classwork

import com.branelor.app.main.activity.AppTestSupport.signIn
import android.os.Looper
import android.view.View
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

/** The class's classwork: the list of assignments, an assignment's own screen and its submission history. */
@RunWith(RobolectricTestRunner::class)
class ClassworkScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    private fun shows(activity: MainActivity, text: String) =
        screen(activity)?.view?.let { text in textsOf(it) } == true

    /** The rooms menu ("Classes" tab), its Classwork entry, then the classwork list once [title] shows. */
    private fun openClasswork(activity: MainActivity, title: String): View {
        viewWithText(openRoomsMenu(activity, "Classwork").requireView(), "Classwork").performClick()
        waitFor { shows(activity, title) }
        return screen(activity)!!.requireView()
    }

    /** The list row that shows [text]. */
    private fun rowOf(root: View, text: String): View {
        var view = viewWithText(root, text)
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The classwork list shows the class's assignments; tapping one to do opens its own screen with its instructions and the saved draft. */
    @Test
    fun classworkListOpensTheAssignment() {
        val activity = signIn()
        val list = openClasswork(activity, "Essay on quadratic functions")
        val texts = textsOf(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Essay on quadratic functions", "Factoring worksheet", "Graphing lines in Classroom")))
        rowOf(list, "Essay on quadratic functions").performClick()
        waitFor { screen(activity) is com.branelor.submit.assignment.ViewAssignmentFragment && shows(activity, "Draft: the vertex is the turning point.") }
        val shown = textsOf(screen(activity)!!.requireView())
        assertTrue(shown.toString(), "Explain how the vertex form shows the turning point." in shown)
        assertTrue(shown.toString(), "Draft: the vertex is the turning point." in shown)
    }

    /** On the assignment's screen, the submission card opens the submission's history, which lists its entries. */
    @Test
    fun submissionCardOpensItsHistory() {
        val activity = signIn()
        val list = openClasswork(activity, "Essay on quadratic functions")
        rowOf(list, "Essay on quadratic functions").performClick()
        waitFor { screen(activity) is com.branelor.submit.assignment.ViewAssignmentFragment && shows(activity, "Draft: the vertex is the turning point.") }
        screen(activity)!!.requireView().findViewById<View>(R.id.card_view).performClick()
        waitFor { screen(activity) is com.branelor.submit.assignment.SubmissionHistoryFragment && shows(activity, "Returned for revision") }
        val texts = textsOf(screen(activity)!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Sam Student", "First draft of my essay", "Ada Lovelace", "Returned for revision")))
    }

    /** A Google Classroom assignment's row opens its preview, with its title and instructions. */
    @Test
    fun classroomRowOpensItsPreview() {
        val activity = signIn()
        val list = openClasswork(activity, "Graphing lines in Classroom")
        rowOf(list, "Graphing lines in Classroom").performClick()
        waitFor { screen(activity) is com.branelor.submit.assignment.PreviewGoogleClassroomFragment && shows(activity, "Plot the lines in the Classroom activity.") }
        val texts = textsOf(screen(activity)!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Graphing lines in Classroom", "Plot the lines in the Classroom activity.")))
    }

    /** An assignment's image opens full screen, named by its file and described by its alt text. */
    @Test
    fun assignmentImageOpensFullScreen() {
        val activity = signIn()
        val list = openClasswork(activity, "Parabola photo hunt")
        rowOf(list, "Parabola photo hunt").findViewById<View>(R.id.ivImage).performClick()
        fun dialog() = host(activity).childFragmentManager.fragments
            .filterIsInstance<com.branelor.attachments.FullScreenImageDialogFragment>().firstOrNull()?.view
        waitFor { dialog()?.let { "A fountain's arc" in textsOf(it) } == true }
        val texts = textsOf(dialog()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("parabola.png", "A fountain's arc")))
    }

    /** A turned-in assignment's row opens its submission on the submit screen; back closes it to the classwork list. */
    @Test
    fun submittedRowOpensTheSubmissionAndBackClosesIt() {
        val activity = signIn()
        val list = openClasswork(activity, "Factoring worksheet")
        rowOf(list, "Factoring worksheet").performClick()
        waitFor { screen(activity) is com.branelor.submit.assignment.SubmitAssignmentFragment && shows(activity, "All twelve factored, work shown.") }
        assertTrue(textsOf(screen(activity)!!.requireView()).contains("Factoring worksheet"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen(activity) is com.branelor.classwork.ui.ClassworkListFragment }
        assertTrue(host(activity).navController.currentDestination?.id == R.id.classes_classwork)
    }
}
