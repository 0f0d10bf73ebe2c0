/*
 * Robolectric tests that sign in, open the rooms menu and check what its views show, reading each
 * view tree's texts through textsOf. The first case changes a class's counts on the local server
 * with a PUT request and waits until the menu's labels follow. The second signs in as a guardian
 * and reads the notification centre badge. The third goes from the class box to the selection
 * dialog, then to the home tab's stream. The server is started once before the first case and
 * stopped after the last.
 */
package com.branelor.rooms

import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.openRoomsMenu
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.signIn
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.classsectionmenu.ClassSelectionDialog
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rooms menu's badges (GraphQL and the badges web socket) and its class selection dialog. */
@RunWith(RobolectricTestRunner::class)
class RoomsMenuTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /** A class's unread stream count changed on the server reaches the rooms menu over the badges socket. */
    @Test
    fun badgeCountChangedOnTheServerShowsOnTheMenu() {
        val activity = signIn()
        // "Stream (3)" is the count from before the server change; the checks after the PUT expect
        // it to be replaced.
        val menu = openRoomsMenu(activity, "Stream (3)")
        // The menu's full text list is the failure message, so a failed check shows everything the
        // menu held.
        assertTrue(textsOf(menu.requireView()).toString(), "Messages (4)" in textsOf(menu.requireView()))
        // Only class-algebra's stream count is checked later; it goes from 3 to 5, and classwork
        // and messages are sent in the same body.
        AppTestSupport.request("PUT", "badges/1", """{"class-algebra": {"classwork": 1, "messages": 2, "stream": 5}}""")
        // The new count reaches the menu asynchronously, so the test waits for the new text before
        // it asserts.
        waitFor { "Stream (5)" in textsOf(menu.requireView()) }
        val texts = textsOf(menu.requireView())
        assertTrue(texts.toString(), "Stream (5)" in texts)
        // The old label must be gone, which shows the label was rewritten rather than a second one
        // added.
        assertFalse(texts.toString(), "Stream (3)" in texts)
    }

    /** The guardian's rooms menu shows the notification center's badge with the unread count over the rooms (badges/8: 1 + 2). */
    @Test
    fun guardiansMenuShowsTheNotificationBadgeWithItsCount() {
        val menu = openRoomsMenu(signIn("guardian@example.org"), "Notification center")
        val badge = menu.requireView().findViewById<android.widget.TextView>(R.id.tvRoomsMenuNotificationCenterBadge)
        // Visibility and text are both awaited because the badge only passes once it is shown with
        // the loaded count.
        waitFor { badge.visibility == View.VISIBLE && badge.text.toString() == "3" }
        assertTrue(badge.visibility == View.VISIBLE)
        assertTrue(badge.text.toString(), badge.text.toString() == "3")
    }

    /** The select-class box opens the class selection dialog; the class picked there is the one the stream shows. */
    @Test
    fun classPickedInTheDialogShowsItsStream() {
        val activity = signIn()
        val menu = openRoomsMenu(activity, "Algebra I")
        menu.requireView().findViewById<View>(R.id.clSelectClassWrapper).performClick()
        // The dialog is a child fragment of the host, and "Biology" showing in it means its class
        // list has loaded.
        waitFor { host(activity).childFragmentManager.fragments.filterIsInstance<ClassSelectionDialog>().firstOrNull()?.view?.let { "Biology" in textsOf(it) } == true }
        // The dialog is opened as a navigation destination, not only as a loose fragment.
        assertTrue(host(activity).navController.currentDestination?.id == R.id.classSelectionDialog)
        val dialog = host(activity).childFragmentManager.fragments.filterIsInstance<ClassSelectionDialog>().first()
        AppTestSupport.viewWithText(dialog.requireView(), "Biology").performClick()
        // The choice is awaited in the view model's class state before the tab changes, so the
        // stream is built for Biology.
        waitFor { menu.viewModel.classSelectionViewModel.classState.value.data.className == "Biology" }
        activity.findViewById<View>(R.id.roomsHomeTab).performClick()
        waitFor { screen(activity)?.view?.let { "Lab safety goggles are required tomorrow" in textsOf(it) } == true }
        val texts = textsOf(screen(activity)!!.requireView())
        assertTrue(texts.toString(), "Pea plant worksheet due Monday" in texts)
        assertFalse(texts.toString(), "Quiz on linear equations this Friday" in texts)
    }
}
