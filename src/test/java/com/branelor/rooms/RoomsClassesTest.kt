package com.branelor.rooms

import com.branelor.app.main.activity.AppTestSupport.signIn
import android.os.Looper
import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.openRoomsMenu
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.submit.assignment.SubmitAssignmentFragment
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rooms: the signed-in student's classes load, one is selected, and the class stream shows its posts. */
@RunWith(RobolectricTestRunner::class)
class RoomsClassesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    private fun shows(activity: MainActivity, text: String) =
        screen(activity)?.view?.let { text in textsOf(it) } == true

    /**
     * Signed in, the Rooms tab shows the stream of the first class of the student's: its announcements and its
     * assignment post, whose View assignment button opens that assignment, still to do, on the submit screen.
     */
    @Test
    fun roomsTabShowsTheFirstClassStream() {
        val activity = signIn()
        activity.findViewById<View>(R.id.roomsHomeTab).performClick()
        waitFor { shows(activity, "Quiz on linear equations this Friday") }
        val texts = textsOf(screen(activity)!!.requireView())
        assertTrue(texts.toString(), "Quiz on linear equations this Friday" in texts)
        assertTrue(texts.toString(), "Bring graph paper to class" in texts)
        assertTrue(texts.toString(), "Essay on quadratic functions" in texts)
        assertFalse(texts.toString(), "Pea plant worksheet due Monday" in texts)

        viewWithText(screen(activity)!!.requireView(), "View assignment").performClick()
        waitFor { screen(activity) is SubmitAssignmentFragment && shows(activity, "Draft: the vertex is the turning point.") }
    }

    /** In the rooms menu ("Classes" tab) the class selector lists the classes; tapping the other class shows its stream. */
    @Test
    fun choosingTheOtherClassShowsItsStream() {
        val activity = signIn()
        activity.findViewById<View>(R.id.roomsMenuTab).performClick()
        waitFor { (screen(activity) as? com.branelor.classsectionmenu.RoomsMenuFragment)?.view != null }
        val menu = screen(activity) as com.branelor.classsectionmenu.RoomsMenuFragment
        waitFor { menu.viewModel.classSelectionViewModel.classState.value.data.id.isNotEmpty() }
        menu.requireView().findViewById<View>(R.id.tvRoomsMenuTitle).performClick()
        waitFor { "Biology" in textsOf(menu.requireView()) }
        AppTestSupport.viewWithText(menu.requireView(), "Biology").performClick()
        waitFor { menu.viewModel.classSelectionViewModel.classState.value.data.className == "Biology" }
        activity.findViewById<View>(R.id.roomsHomeTab).performClick()
        waitFor { shows(activity, "Lab safety goggles are required tomorrow") }
        val texts = textsOf(screen(activity)!!.requireView())
        assertTrue(texts.toString(), "Lab safety goggles are required tomorrow" in texts)
        assertTrue(texts.toString(), "Pea plant worksheet due Monday" in texts)
        assertFalse(texts.toString(), "Quiz on linear equations this Friday" in texts)
    }

    /** The rooms menu's entries open their screens: Classwork the classwork list, Messages the class's threads, Streams the class stream. */
    @Test
    fun roomsMenuEntriesOpenTheirScreens() {
        val activity = signIn()
        var menu = openRoomsMenu(activity, "Classwork")
        AppTestSupport.viewWithText(menu.requireView(), "Classwork").performClick()
        waitFor { screen(activity) is com.branelor.classwork.ui.ClassworkListFragment }
        assertTrue(host(activity).navController.currentDestination?.id == R.id.classes_classwork)
        menu = openRoomsMenu(activity, "Messages")
        AppTestSupport.viewWithText(menu.requireView(), "Messages").performClick()
        waitFor { screen(activity) is com.branelor.chat.ui.MessagesListFragment }
        menu = openRoomsMenu(activity, "Streams")
        AppTestSupport.viewWithText(menu.requireView(), "Streams").performClick()
        waitFor { host(activity).navController.currentDestination?.id == R.id.rooms }
        waitFor { shows(activity, "Quiz on linear equations this Friday") }
    }

    /** The rooms menu's "Class info" entry shows the selected class: its name, teacher and info page. */
    @Test
    fun classInfoShowsTheSelectedClass() {
        val activity = signIn()
        val menu = openRoomsMenu(activity, "Class info")
        AppTestSupport.viewWithText(menu.requireView(), "Class info").performClick()
        waitFor { (screen(activity) as? com.branelor.rooms.classinfo.ui.ClassInfoFragment)?.view?.let { "Ada Lovelace" in textsOf(it) } == true }
        val info = screen(activity) as com.branelor.rooms.classinfo.ui.ClassInfoFragment
        val texts = textsOf(info.requireView())
        assertTrue(texts.toString(), "Algebra I" in texts)
        waitFor { shadowOf(info.binding!!.webView as android.webkit.WebView).lastLoadDataWithBaseURL?.data?.contains("graphing calculator") == true }
    }

    /** An unseen announcement shown in the class stream is marked seen on the server (MarkAnnouncementsAsSeenWorker). */
    @Test
    fun shownAnnouncementsAreMarkedSeen() {
        val activity = signIn()
        activity.findViewById<View>(R.id.roomsHomeTab).performClick()
        waitFor { shows(activity, "Quiz on linear equations this Friday") }
        // The stream hands the announcements shown to the worker every three seconds
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        waitFor { "s-alg-1" in AppTestSupport.request("GET", "rooms/class-algebra/streams/seen", null) }
        val seen = AppTestSupport.request("GET", "rooms/class-algebra/streams/seen", null)
        assertTrue(seen, "s-alg-1" in seen)
        assertFalse(seen, "s-alg-2" in seen)
    }

    /** Taps an announcement of the class stream and waits for its detail sheet to show it. */
    private fun openAnnouncement(activity: MainActivity, text: String): com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment {
        activity.findViewById<View>(R.id.roomsHomeTab).performClick()
        waitFor { shows(activity, text) }
        AppTestSupport.viewWithText(screen(activity)!!.requireView(), text).performClick()
        waitFor {
            screen(activity)!!.parentFragmentManager.fragments
                .filterIsInstance<com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment>()
                .firstOrNull()?.view?.let { "Ada Lovelace" in textsOf(it) } == true
        }
        return screen(activity)!!.parentFragmentManager.fragments
            .filterIsInstance<com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment>().first()
    }

    /** An announcement of the stream opens its details (author, text, file); its file opens the attachment viewer. */
    @Test
    fun announcementOpensItsDetailsAndItsAttachmentTheViewer() {
        val activity = signIn()
        val detail = openAnnouncement(activity, "Quiz on linear equations this Friday")
        val texts = textsOf(detail.requireView())
        assertTrue(texts.toString(), texts.any { it.endsWith("Quiz on linear equations this Friday") })
        assertTrue(texts.toString(), "Quiz topics.pdf" in texts)
        // The file's row is what takes the tap
        var row = AppTestSupport.viewWithText(detail.requireView(), "Quiz topics.pdf")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        waitFor { host(activity).navController.currentDestination?.id == R.id.attachmentFragment }
        waitFor { screen(activity) is com.branelor.attachments.AttachmentViewerFragment && "Quiz topics.pdf" in textsOf(screen(activity)!!.requireView()) }
        assertFalse(detail.isAdded)
    }

    /** Translate in an announcement's details shows the server's translation of its text (marked with the user's language). */
    @Test
    fun translateShowsTheTranslatedText() {
        val activity = signIn()
        val detail = openAnnouncement(activity, "Bring graph paper to class")
        val viewModel = detail.viewModel
        val language = kotlinx.coroutines.runBlocking { viewModel.getCurrentLocaleUseCase().code }
        val translated = "[$language] Bring graph paper to class"
        val body = { detail.binding!!.tvBody.text.toString() }
        // A user whose language is not the default one gets the translation as the sheet opens
        if (language != kotlinx.coroutines.runBlocking { viewModel.getDefaultLocaleUseCase().code }) {
            waitFor { body() == translated }
        }
        val menu = detail.binding!!.toolbar.menu
        menu.performIdentifierAction(R.id.menu_announcement_original, 0)
        assertTrue(body(), body() == "Bring graph paper to class")
        menu.performIdentifierAction(R.id.menu_announcement_translate, 0)
        waitFor { body() == translated }
        assertTrue(menu.findItem(R.id.menu_announcement_original).isVisible)
        assertFalse(menu.findItem(R.id.menu_announcement_translate).isVisible)
    }
}
