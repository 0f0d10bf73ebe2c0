/*
 * Drives MainActivity under Robolectric against the StandInServer that AppTestSupport starts once
 * for the class, covering start, login, tab switching, the section menu, school switching and push
 * intents. Each test registers AndroidKeyStoreStandIn before building the activity, either
 * directly or through AppTestSupport.launch. The current screen is then found as the
 * NavHostFragment's primary navigation fragment. Work that waits on the server or on posted frames
 * goes through waitFor, while purely local navigation is settled with one idle of the main looper.
 */
package com.branelor.app.main.activity

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import java.io.File

/**
 * The start: Robolectric creates the manifest's Application and launches MainActivity against the
 * stand-in server; what the screen shows is written to target/start (screen.png, screen.txt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /**
     * The server is started once before any test of the class and stopped after all of them, so
     * every test uses the same server.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /** Signed out, the start shows the home destination with its "Log in" entry once the school's sections are loaded. */
    @Test
    fun signedOutStartShowsTheHomeScreenWithLogIn() {
        // The app's encrypted preferences need their master key, so the provider must exist before
        // the activity is built.
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("SchoolsMenuBottomSheetDialog") != null }
        // This must run before the check below, which reads the screen.txt that this call writes.
        writeScreen(activity.window.decorView.rootView)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertTrue(File("target/start/screen.txt").readText().lines().contains("Log in"))
    }

    /** "Log in" opens the login screen, its view model made by the app's view-model component. */
    @Test
    fun logInOpensTheLoginScreen() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val views = java.util.ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches contained text without regard to case, so first() takes the
        // first view whose text includes "Log in".
        activity.window.decorView.findViewsWithText(views, "Log in", View.FIND_VIEWS_WITH_TEXT)
        views.first().performClick()
        // Runs the navigation that the click posted, before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
        val login = host.childFragmentManager.primaryNavigationFragment as com.branelor.auth.login.ui.LoginFragment
        assertTrue(login.view != null && login.viewModel is loginui.LoginViewModel)
    }

    /** E-mail and password of a seeded account sign in against the stand-in server and go on to the start screen. */
    @Test
    fun signInWithEmailAndPassword() {
        AndroidKeyStoreStandIn.install()
        // Without this preference, the sign-in would stop at the language prompt and never reach
        // home.
        AppTestSupport.languageChosen()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigateTo(R.id.loginFragment, null)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment
        val login = host.childFragmentManager.primaryNavigationFragment as com.branelor.auth.login.ui.LoginFragment
        // The login screen holds its pages as child fragments; the password page is taken here,
        // and viewBinding!! fails if that page's view has not been made yet.
        val page = login.childFragmentManager.fragments
            .filterIsInstance<com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment>().first().viewBinding!!
        page.etEmail.setText("student@example.org")
        page.etPassword.setText("stand-in")
        page.btLogin.performClick()
        // Sign-in goes to the server, so the result is awaited rather than settled with a single
        // idle.
        waitFor { host.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertTrue(activity.mainViewModel.sessionState.value.isLoggedIn.get())
    }

    /** A click on each tab of the tab row opens its screen: media home and Menu, rooms home and Menu. */
    @Test
    fun tabsOpenTheirScreensOnClick() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment
        // mediaHomeTab comes last because the start already shows HomeFragment, so clicking it
        // first would not show any change of screen.
        val tabs = listOf(
            R.id.mediaMenuTab to com.branelor.media.menu.ui.SectionsMenuFragment::class.java,
            R.id.roomsHomeTab to com.branelor.rooms.streams.ui.StreamsFragment::class.java,
            R.id.roomsMenuTab to com.branelor.classsectionmenu.RoomsMenuFragment::class.java,
            R.id.mediaHomeTab to com.branelor.media.home.ui.HomeFragment::class.java
        )
        for ((tab, screen) in tabs) {
            activity.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // isInstance returns false on null, so a missing fragment also fails the check.
            assertTrue(screen.isInstance(host.childFragmentManager.primaryNavigationFragment))
        }
    }

    /** The school's sections load from the server: the Menu tab lists them, and a click on one opens its screen. */
    @Test
    fun menuTabListsTheSchoolsSectionsAndOneOpensItsScreen() {
        val activity = AppTestSupport.launch()
        activity.findViewById<View>(R.id.mediaMenuTab).performClick()
        // The section list comes from the server; once "Staff Directory" appears, its rows are
        // bound.
        waitFor { AppTestSupport.screen(activity)?.view?.let { "Staff Directory" in textsOf(it) } == true }
        val menu = textsOf(AppTestSupport.screen(activity)!!.requireView())
        assertTrue(menu.containsAll(listOf("News", "Feed", "Athletics", "Dining", "Documents", "About Us")))
        assertTrue(AppTestSupport.openSection(activity, "Staff Directory") is com.branelor.media.staff.ui.StaffFragment)
    }

    /** With no school followed, the schools sheet is offered; following another school switches the sections shown. */
    @Test
    fun schoolsSheetSwitchesTheSchoolAndItsSections() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // Waits for the sheet's view and not only the fragment, because its contents are read
        // next.
        waitFor { fragments.findFragmentByTag("SchoolsMenuBottomSheetDialog")?.view != null }
        val sheet = fragments.findFragmentByTag("SchoolsMenuBottomSheetDialog")!!.requireView()
        // The schools list also loads from the server, so it is awaited before the click.
        waitFor { textsOf(sheet).contains("Eastview Middle School") }
        viewWithText(sheet, "Eastview Middle School").performClick()
        // The new school's current section opens; its Menu tab then lists the school's sections
        val host = fragments.findFragmentById(R.id.nav_host_view) as NavHostFragment
        // Each call clicks the tab again and idles, so every waitFor round reads a freshly opened
        // menu.
        fun menu(): List<String> {
            activity.findViewById<View>(R.id.mediaMenuTab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return textsOf(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        }
        waitFor { "Lunch Menu" in menu() }
        // Since the old school's "Staff Directory" is absent, the sections shown belong to the new
        // school and were not added to the old ones.
        assertTrue(menu().containsAll(listOf("Eastview News", "Eastview Events", "Lunch Menu")) && "Staff Directory" !in menu())
        // The sheet is gone once a school has been chosen.
        assertTrue(fragments.findFragmentByTag("SchoolsMenuBottomSheetDialog") == null)
    }

    /** A push names its screen: a classwork push selects its class and opens the classwork list; another type the notifications list. */
    @Test
    fun pushOpensTheScreenItNames() {
        AndroidKeyStoreStandIn.install()
        // Each call builds a new activity whose launching intent carries the push's type and its
        // JSON content as extras.
        fun start(type: String, content: String) = Robolectric.buildActivity(
            MainActivity::class.java,
            android.content.Intent().putExtra("content_type", type).putExtra("content", content)
        ).setup().get()
        val classwork = start("classwork", "{\"class_id\":\"c1\",\"assignment_id\":\"a1\"}")
        waitFor { AppTestSupport.screen(classwork) is com.branelor.classwork.ui.ClassworkListFragment }
        assertTrue(AppTestSupport.screen(classwork) is com.branelor.classwork.ui.ClassworkListFragment)
        // The push's class_id ends up in the "last_selected_class" preference.
        assertEquals("c1", classwork.viewModel().sharedPreferencesManager.getString("last_selected_class", null))
        // A type with no screen of its own goes to the notifications list.
        val other = start("unknown", "{}")
        waitFor { AppTestSupport.screen(other) is com.branelor.media.notifications.ui.NotificationsFragment }
        assertTrue(AppTestSupport.screen(other) is com.branelor.media.notifications.ui.NotificationsFragment)
    }

    private fun writeScreen(root: View) {
        val out = File("target/start").apply { mkdirs() }
        // The view is measured and laid out at exactly 1080 by 1920, so the picture does not
        // depend on the size of the test window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 is ignored.
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // A view that is not VISIBLE is skipped along with all its children, so texts inside a
            // hidden container are left out.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        // Writes one text per line, which the first test's lines() check relies on.
        File(out, "screen.txt").writeText(texts.joinToString("\n"))
    }
}
