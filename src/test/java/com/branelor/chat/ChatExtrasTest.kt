/*
 * Robolectric tests that run the signed-in app against a test server, checking both what the chat
 * screens show and what the server stores. Each test signs in and opens the Messages tab's thread
 * list through openMessages. Screens opened from the list live inside the chat bottom sheet and
 * are reached through sheetScreen, which follows the primary navigation fragment of two nested
 * hosts. Server state is read back with AppTestSupport.request and parsed as JSON.
 */
package com.branelor.chat

import android.os.Looper
import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.signIn
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import androidx.navigation.fragment.findNavController
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chat screens besides the conversation itself: new threads, thread info, workers. */
@RunWith(RobolectricTestRunner::class)
class ChatExtrasTest {

    /**
     * One server is started before the first test of the class and stopped after the last one, so
     * all of this class's tests run against it.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = AppTestSupport.stopServer()
    }

    /** Opens the Messages tab's thread list of the signed-in student. */
    private fun openMessages(activity: MainActivity): MessagesListFragment {
        activity.findViewById<View>(R.id.messagesFragment).performClick()
        // Waits until the seeded "Biology project group" title shows, so the threads have loaded
        // before a test looks for a row.
        waitFor { (screen(activity) as? MessagesListFragment)?.view?.let { "Biology project group" in textsOf(it) } == true }
        return screen(activity) as MessagesListFragment
    }

    /** The chat sheet's current screen over [list]. */
    private fun sheetScreen(list: MessagesListFragment) =
        list.childFragmentManager.fragments.filterIsInstance<NotificationCenterMessagesBottomSheet>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /**
     * The list's new-message button opens a new thread with the class's participants to pick from;
     * with one picked, the thread is created on the server and the list is told to reload.
     */
    @Test
    fun newThreadWithAChosenRecipientIsCreated() {
        val list = openMessages(signIn())
        list.binding!!.button.performClick()
        // Assigned inside waitFor so that the fragment found on the passing check is kept for the
        // steps below.
        var thread: MessagesThreadFragment? = null
        waitFor {
            thread = sheetScreen(list) as? MessagesThreadFragment
            // Two names are enough to show that the participant picker has loaded.
            thread?.view?.let { textsOf(it).containsAll(listOf("Dana Reyes", "Alex Kim")) } == true
        }
        val texts = textsOf(thread!!.requireView())
        // The texts are passed as the failure message, so a failing run prints what the screen
        // held.
        assertTrue(texts.toString(), texts.containsAll(listOf("Dana Reyes", "Lee Park", "Alex Kim", "Robin Student")))
        viewWithText(thread!!.requireView(), "Dana Reyes").performClick()
        // With one participant picked, buttonView sends the create request.
        thread!!.requireView().findViewById<View>(R.id.buttonView).performClick()
        // Polls until the thread record has participantIds, which means the create request has
        // reached the server.
        waitFor { AppTestSupport.request("GET", "chat/threads/class-algebra", null).contains("participantIds") }
        val created = JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/class-algebra", null)).asJsonObject
        // Expects only the picked participant, "2", with "1" as the signed-in creator.
        assertEquals("2", created.get("participantIds").asString)
        assertEquals("1", created.get("userId").asString)
        // The created thread is the screen's thread now: the picker has gone.
        waitFor { "Lee Park" !in textsOf(thread!!.requireView()) }
        assertTrue("Lee Park" !in textsOf(thread!!.requireView()))
    }

    /**
     * A thread's info lists its members and attachments; its members card opens the members list and
     * its attachments card the attachments list. A tap on the thread screen's title opens the info.
     */
    @Test
    fun threadInfoShowsItsMembersAndAttachments() {
        val list = openMessages(signIn())
        var row = viewWithText(list.requireView(), "Science fair team")
        // Climbs from the title text to the recycler view's direct child, the row view that takes
        // the click.
        while ((row.parent as View).id != R.id.recyclerView) row = row.parent as View
        row.performClick()
        waitFor { (sheetScreen(list) as? MessagesThreadFragment)?.view != null }
        val thread = sheetScreen(list) as MessagesThreadFragment
        viewWithText(thread.requireView().findViewById(R.id.toolbarView), "Science fair team").performClick()
        val seeded = listOf("Lee Park", "Alex Kim", "judging-rubric.pdf", "poster-draft.png")
        // Waits for all four seeded items, because members and attachments can arrive separately.
        waitFor { (sheetScreen(list) as? ThreadInfoFragment)?.view?.let { textsOf(it).containsAll(seeded) } == true }
        val info = sheetScreen(list) as ThreadInfoFragment
        val texts = textsOf(info.requireView())
        assertTrue(texts.toString(), texts.containsAll(seeded))

        info.requireView().findViewById<View>(R.id.threadInfoMembersCard).performClick()
        waitFor { (sheetScreen(list) as? MessagesThreadMembersFragment)?.view?.let { textsOf(it).containsAll(listOf("Lee Park", "Alex Kim")) } == true }
        assertTrue(textsOf(sheetScreen(list)!!.requireView()).containsAll(listOf("Lee Park", "Alex Kim")))
        // Steps back to the info screen so its attachments card can be tested next, and the line
        // below waits until that screen has a view.
        sheetScreen(list)!!.findNavController().popBackStack()
        waitFor { (sheetScreen(list) as? ThreadInfoFragment)?.view != null }

        // Looks up the current screen again rather than reusing info, then opens the attachments
        // list from its card.
        sheetScreen(list)!!.requireView().findViewById<View>(R.id.threadInfoAttachmentsCard).performClick()
        val files = listOf("judging-rubric.pdf", "poster-draft.png")
        waitFor { (sheetScreen(list) as? MessagesThreadAttachmentsFragment)?.view?.let { textsOf(it).containsAll(files) } == true }
        assertTrue(textsOf(sheetScreen(list)!!.requireView()).containsAll(files))
    }
}
