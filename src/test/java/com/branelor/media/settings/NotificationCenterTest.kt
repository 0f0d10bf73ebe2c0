package com.branelor.media.settings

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
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification center, offered to guardians in the rooms menu. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /** The rooms menu's "Notification center" entry opens the center; its announcements tab lists the seeded announcements. */
    @Test
    fun notificationCenterListsTheAnnouncements() {
        val activity = signIn("guardian@example.org")
        viewWithText(openRoomsMenu(activity, "Notification center").requireView(), "Notification center").performClick()
        waitFor { (screen(activity) as? NotificationCenterFragment)?.view != null }
        val center = screen(activity) as NotificationCenterFragment
        val tabs = center.requireView().findViewById<TabLayout>(R.id.tlNotificationCenter)
        tabs.getTabAt(1)!!.view.performClick()
        fun announcements() = center.childFragmentManager.fragments
            .filterIsInstance<NotificationCenterAnnouncementsFragment>().firstOrNull()?.view?.let { textsOf(it) }.orEmpty()
        waitFor { "Field trip permission slips are due" in announcements() }
        val texts = announcements()
        assertTrue(texts.toString(), "Parent conferences are next Tuesday" in texts)
        assertTrue(texts.toString(), "Field trip permission slips are due" in texts)
        assertTrue(texts.toString(), "Algebra I" in texts)
    }

    /** Signs the guardian in, opens the center from the rooms menu and its announcements tab, and waits for the seeded rows. */
    private fun openAnnouncements(): NotificationCenterFragment {
        val activity = signIn("guardian@example.org")
        viewWithText(openRoomsMenu(activity, "Notification center").requireView(), "Notification center").performClick()
        waitFor { (screen(activity) as? NotificationCenterFragment)?.view != null }
        val center = screen(activity) as NotificationCenterFragment
        center.requireView().findViewById<TabLayout>(R.id.tlNotificationCenter).getTabAt(1)!!.view.performClick()
        waitFor { "Parent conferences are next Tuesday" in announcements(center) }
        return center
    }

    private fun announcements(center: NotificationCenterFragment) = center.childFragmentManager.fragments
        .filterIsInstance<NotificationCenterAnnouncementsFragment>().firstOrNull()?.view?.let { textsOf(it) }.orEmpty()

    /** Typing in the center's search field narrows the announcements to the matching one (the server's search). */
    @Test
    fun searchNarrowsTheAnnouncements() {
        val center = openAnnouncements()
        center.requireView().findViewById<SearchView>(R.id.svNotificationCenter).setQuery("field trip", false)
        // The search waits 300 ms after the last keystroke (the main looper's clock is advanced past it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitFor { "Parent conferences are next Tuesday" !in announcements(center) }
        val texts = announcements(center)
        assertTrue(texts.toString(), "Field trip permission slips are due" in texts)
        assertFalse(texts.toString(), "Parent conferences are next Tuesday" in texts)
    }

    /** Opening an announcement of the center shows its details and marks it seen on the server for the ward. */
    @Test
    fun openingAnAnnouncementMarksItSeen() {
        val center = openAnnouncements()
        val tab = center.childFragmentManager.fragments.filterIsInstance<NotificationCenterAnnouncementsFragment>().first()
        var row: View = viewWithText(tab.requireView(), "Parent conferences are next Tuesday")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        waitFor { "nc-a-1" in AppTestSupport.request("GET", "rooms/class-algebra/streams/seen", null) }
        val seen = AppTestSupport.request("GET", "rooms/class-algebra/streams/seen", null)
        assertTrue(seen, "nc-a-1" in seen)
        assertFalse(seen, "nc-a-2" in seen)
    }
}
