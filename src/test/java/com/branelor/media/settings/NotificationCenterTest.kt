package com.branelor.media.settings

import com.branelor.app.main.activity.AppTestSupport.signIn
import android.os.Looper
import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.classsectionmenu.RoomsMenuFragment
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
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
        activity.findViewById<View>(R.id.roomsMenuTab).performClick()
        waitFor { (screen(activity) as? RoomsMenuFragment)?.view?.let { "Notification center" in textsOf(it) } == true }
        val menu = screen(activity) as RoomsMenuFragment
        viewWithText(menu.requireView(), "Notification center").performClick()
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
}
