/*
 * Drives the settings screens of the running app under Robolectric against the test server, which
 * the class hooks start once before all tests and stop after them. Each test launches or signs in
 * a MainActivity and reaches a screen by tapping as a user would. It waits on the UI with waitFor
 * and then reads the server's state back with request to check that a change arrived. Push
 * handling is exercised by calling the messaging service directly, then starting MainActivity with
 * the intent that the shown notification carries.
 */
package com.branelor.media.settings

import com.branelor.app.main.activity.AppTestSupport.signIn
import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.openRoomsMenu
import com.branelor.app.main.activity.AppTestSupport.request
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppTestSupport.startServer()

        @JvmStatic
        @AfterClass
        fun stop() = AppTestSupport.stopServer()
    }

    /** Opens the notification settings from the rooms Menu tab's entry, as a user does. */
    private fun openNotificationSettings(activity: MainActivity): NotificationsSettingsFragment {
        // openRoomsMenu is given the entry's label and returns the menu screen; the click then
        // goes to the view found by that same label.
        viewWithText(openRoomsMenu(activity, "Notification settings").requireView(), "Notification settings").performClick()
        // The as? cast keeps the wait false, instead of throwing, while another screen is current
        // or the view has not been created yet.
        waitFor { (screen(activity) as? NotificationsSettingsFragment)?.view != null }
        return screen(activity) as NotificationsSettingsFragment
    }

    /** The notification settings show the seeded subscriptions that are on; the announcements switch is sent to the server. */
    @Test
    fun notificationSettingsShowTheSubscriptionsAndAToggleReachesTheServer() {
        val activity = AppTestSupport.launch()
        val settings = openNotificationSettings(activity)
        // The subscriptions come from the server asynchronously, so the summary text is awaited
        // before either summary line is read.
        waitFor { "media, rooms, athletics" in textsOf(settings.requireView()) }
        val texts = textsOf(settings.requireView())
        assertTrue(texts.toString(), "media, rooms, athletics" in texts)
        assertTrue(texts.toString(), "3 notification types on" in texts)

        // The announcements card (its label's card)
        var card: View = viewWithText(settings.requireView(), "Announcements")
        // viewWithText returns the label. Climbing parents until a MaterialCardView reaches the
        // card that takes the click.
        while (card !is com.google.android.material.card.MaterialCardView) card = card.parent as View
        card.performClick()
        waitFor { (screen(activity) as? AnnouncementsNotificationsFragment)?.view != null }
        val announcements = screen(activity) as AnnouncementsNotificationsFragment
        val switch = announcements.binding!!.notificationsSwitch
        // The prior state is read rather than assumed, so the expected server value is its
        // opposite. For example, wasOn false expects "enabled":true.
        val wasOn = switch.isChecked
        switch.performClick()
        // The wait only shows that an announcements entry exists; the assertion below checks its
        // enabled value.
        waitFor { request("GET", "api/v1/users/notification_preferences", null).contains("announcements") }
        val stored = request("GET", "api/v1/users/notification_preferences", null)
        assertTrue(stored, stored.contains("\"service\":\"announcements\"") && stored.contains("\"enabled\":${!wasOn}"))
    }

    /** From the notification settings' time zone card, a zone picked from the server's list is saved on the user and shown. */
    @Test
    fun aTimeZonePickedIsSaved() {
        val activity = signIn()
        val settings = openNotificationSettings(activity)
        // Waiting for isEnabled keeps the click from landing on a card that does not yet take
        // taps. The binding is read with ?. because it can be null before the view exists.
        waitFor { settings.binding?.fourthCard?.isEnabled == true }
        settings.binding!!.fourthCard.performClick()
        // The list screen is matched both by type and by the zone's presence, since the zones come
        // from the server after the view exists.
        waitFor { (screen(activity) as? com.branelor.media.settings.ui.TimezoneListFragment)?.view?.let { "America/Denver" in textsOf(it) } == true }
        val list = screen(activity)!!
        viewWithText(list.requireView(), "America/Denver").performClick()
        waitFor { request("GET", "api/v1/users/1", null).contains("America/Denver") }
        assertTrue(request("GET", "api/v1/users/1", null).contains("America/Denver"))
        // The saved zone closes the list and shows on the time zone card
        waitFor { screen(activity) is NotificationsSettingsFragment && "America/Denver" in textsOf(screen(activity)!!.requireView()) }
        assertTrue("America/Denver" in textsOf(screen(activity)!!.requireView()))
    }

    /** The school's settings section opens the settings: the signed-in account, and its notification entry opens the notification settings. */
    @Test
    fun settingsShowTheAccountAndOpenTheNotificationSettings() {
        val activity = signIn()
        val settings = AppTestSupport.openSection(activity, "Settings")
        assertTrue(settings is com.branelor.media.settings.ui.SettingsFragment)
        // The account email arrives asynchronously, so its presence marks the screen as loaded
        // before the other texts are checked.
        waitFor { "student@example.org" in textsOf(settings.requireView()) }
        val texts = textsOf(settings.requireView())
        assertTrue(texts.toString(), "Sam Student" in texts && "Time zone" in texts && "Sign out" in texts)
        viewWithText(settings.requireView(), "Notification settings").performClick()
        // Reaching the notification settings screen with a view is the whole check here.
        waitFor { (screen(activity) as? NotificationsSettingsFragment)?.view != null }
    }

    /** A default school picked in the settings' list is saved; the next start opens that school (its Menu tab lists its sections). */
    @Test
    fun aDefaultSchoolChosenInSettingsIsTheOneTheNextStartOpens() {
        val settings = AppTestSupport.openSection(AppTestSupport.launch(), "Settings")
        settings.requireView().findViewById<View>(R.id.settingsDefaultSchoolRow).performClick()
        // The default school row opens an AlertDialog whose list holds school names;
        // ShadowAlertDialog returns the latest one shown.
        val list = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().listView
        // The names can fill in after the dialog opens, so the adapter is polled until the school
        // appears.
        waitFor { (0 until list.adapter.count).any { list.adapter.getItem(it) == "Eastview Middle School" } }
        // The position is looked up by name rather than fixed, so the order of schools in the list
        // does not matter.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == "Eastview Middle School" }, 0)
        waitFor { "Eastview Middle School" in textsOf(settings.requireView()) }

        // A second launch acts as the next start of the app, which should open the default school
        // saved above.
        val next = AppTestSupport.launch()
        // Each call taps the Menu tab again before reading the current screen's texts, so every
        // poll of waitFor retaps. It returns an empty list while no screen view exists.
        fun menu(): List<String> {
            next.findViewById<View>(R.id.mediaMenuTab).performClick()
            return screen(next)?.view?.let { textsOf(it) }.orEmpty()
        }
        waitFor { "Lunch Menu" in menu() }
        // Staff Directory must be absent, which shows the menu holds only Eastview's sections.
        assertTrue(menu().toString(), menu().containsAll(listOf("Eastview News", "Lunch Menu")) && "Staff Directory" !in menu())
    }

    /** Signing out from the settings unregisters the device's push token on the server and ends on the login screen. */
    @Test
    fun signingOutUnregistersTheDeviceAndShowsTheSignedOutStart() {
        val activity = signIn()
        // Firebase hands the device its token: the device is registered for the signed-in user
        org.robolectric.Robolectric.setupService(com.branelor.app.application.fcm.BlackHatFirebaseMessagingService::class.java).onNewToken("stand-in-device")
        waitFor { request("GET", "api/v1/users/1/record_device", null).contains("stand-in-device") }
        val settings = AppTestSupport.openSection(activity, "Settings")
        viewWithText(settings.requireView(), "Sign out").performClick()
        waitFor { screen(activity) is com.branelor.auth.login.ui.LoginFragment }
        assertTrue(screen(activity) is com.branelor.auth.login.ui.LoginFragment)
        // This read is not polled, so the token's removal must be complete by the time the login
        // screen shows.
        assertTrue(request("GET", "api/v1/users/1/device_tokens/stand-in-device", null).contains("not found"))
    }

    /** A push that names its screen is shown as a notification; its tap opens the app on that screen. */
    @Test
    fun aPushIsShownAsANotificationThatOpensItsScreen() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Android 13 and later need POST_NOTIFICATIONS for a notification to be posted, so it is
        // granted first.
        org.robolectric.Shadows.shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = org.robolectric.Robolectric.setupService(com.branelor.app.application.fcm.BlackHatFirebaseMessagingService::class.java)
        // The message carries only data fields: content_type names the screen the tap is to open,
        // and title and body fill the notification.
        service.onMessageReceived(
            com.google.firebase.messaging.RemoteMessage.Builder("stand-in@fcm.googleapis.com")
                .addData("content_type", "notifications").addData("content", "{}")
                .addData("title", "Northside High School").addData("body", "School closes early on Friday")
                .build()
        )
        val manager = context.getSystemService(android.app.NotificationManager::class.java)
        // single() also checks that exactly one notification was posted.
        val notification = org.robolectric.Shadows.shadowOf(manager).allNotifications.single()
        assertTrue(notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) == "School closes early on Friday")
        // savedIntent is the intent wrapped in the notification's PendingIntent. Building
        // MainActivity with it reproduces what a tap would start.
        val intent = org.robolectric.Shadows.shadowOf(notification.contentIntent).savedIntent
        com.branelor.app.main.activity.AndroidKeyStoreStandIn.install()
        val activity = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { screen(activity) is com.branelor.media.notifications.ui.NotificationsFragment }
        assertTrue(screen(activity) is com.branelor.media.notifications.ui.NotificationsFragment)
    }

    /** The notification settings' messages card opens the messages notifications; its switch is sent to the server. */
    @Test
    fun theMessagesCardOpensTheMessagesNotificationsAndItsSwitchReachesTheServer() {
        val activity = AppTestSupport.launch()
        val settings = openNotificationSettings(activity)
        var card: View = viewWithText(settings.requireView(), "Messages")
        while (card !is com.google.android.material.card.MaterialCardView) card = card.parent as View
        card.performClick()
        waitFor { (screen(activity) as? com.branelor.media.settings.ui.MessagesNotificationsFragment)?.view != null }
        val messages = screen(activity) as com.branelor.media.settings.ui.MessagesNotificationsFragment
        val switch = messages.binding!!.notificationsSwitch
        val wasOn = switch.isChecked
        switch.performClick()
        // Unlike the announcements test, this wait requires the messages entry itself. The
        // assertion then expects the flipped value; for example, true when the switch started off.
        waitFor { request("GET", "api/v1/users/notification_preferences", null).contains("\"service\":\"messages\"") }
        assertTrue(request("GET", "api/v1/users/notification_preferences", null).contains("\"enabled\":${!wasOn}"))
    }
}
