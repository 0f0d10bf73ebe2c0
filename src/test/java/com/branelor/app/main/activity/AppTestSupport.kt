package com.branelor.app.main.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.classsectionmenu.RoomsMenuFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.nio.file.Paths
import java.time.Duration

/**
 * What the app's tests share: the stand-in server, MainActivity started as the host starts it, the
 * main looper run until a condition holds, and the texts a screen shows.
 */
object AppTestSupport {

    private var server: StandInServer? = null

    /** Starts the stand-in server (seeded from stubs/) and points the app's base URLs at it. */
    fun startServer() {
        server = StandInServer(Paths.get("stubs/server-seed.json")).also { System.setProperty("app.server.url", it.start()) }
    }

    fun stopServer() {
        server?.stop()
        server = null
    }

    fun launch(): MainActivity {
        AndroidKeyStoreStandIn.install()
        languageChosen()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment

    /** The screen the home graph shows now. */
    fun screen(activity: MainActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment

    /**
     * Runs the main looper until [condition] holds, for a minute at most (a loaded machine is slow). Each
     * round moves the looper's clock by 50 ms, so that work posted for later (the list's update and
     * animation frames) runs too.
     */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        var met = condition()
        while (!met && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            met = condition()
        }
        check(met) { "waited 60 s in vain" }
    }

    /**
     * The texts [root] shows, laid out on a tall screen so that every list row is bound. Every view is
     * measured and laid out again: a list whose adapter changed was once left with its old rows (the
     * chat thread's adapter held three messages, its list still showed one, with no layout requested).
     */
    fun textsOf(root: View): List<String> {
        fun forceLayout(view: View) {
            view.forceLayout()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) forceLayout(view.getChildAt(i))
        }
        forceLayout(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return texts
    }

    /** The view showing exactly [text]; a list rebinding its rows meanwhile is waited out. */
    fun viewWithText(root: View, text: String): View {
        var found: View? = null
        waitFor {
            textsOf(root)
            val views = java.util.ArrayList<View>()
            root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            found = views.firstOrNull { (it as TextView).text.toString() == text }
            found != null
        }
        return found ?: throw NoSuchElementException("no \"$text\" in ${textsOf(root)}")
    }

    /** Opens the Menu tab and the school's section titled [title], as a user does, and waits for its screen. */
    fun openSection(activity: MainActivity, title: String): Fragment {
        activity.findViewById<View>(R.id.mediaMenuTab).performClick()
        waitFor { screen(activity)?.view?.let { title in textsOf(it) } == true }
        val menu = screen(activity)!!
        // The row, not the menu's header (which names the current section)
        textsOf(menu.requireView())
        val views = java.util.ArrayList<View>()
        menu.requireView().findViewsWithText(views, title, View.FIND_VIEWS_WITH_TEXT)
        views.last { (it as TextView).text.toString() == title }.performClick()
        waitFor { screen(activity).let { it != null && it !== menu && it.view != null } }
        return screen(activity)!!
    }

    /** Opens the rooms menu ("Classes" tab) once it shows [text]. */
    fun openRoomsMenu(activity: MainActivity, text: String): RoomsMenuFragment {
        activity.findViewById<View>(R.id.roomsMenuTab).performClick()
        waitFor { (screen(activity) as? RoomsMenuFragment)?.view?.let { text in textsOf(it) } == true }
        return screen(activity) as RoomsMenuFragment
    }

    /** Sends a request to the stand-in server, as a test's own check of what it holds. */
    fun request(method: String, path: String, body: String?): String {
        val connection = java.net.URL(System.getProperty("app.server.url").trimEnd('/') + "/" + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
    }

    /**
     * The device's user chose the app's language before (the app's preference the sign-in's set-up
     * reads; until it is set, a sign-in stops at the language prompt).
     */
    fun languageChosen(chosen: Boolean = true) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putBoolean("key_language_preference", chosen).commit()
    }

    /** Launches the app and signs [email] in through the login screen's password page, as a user does. */
    fun signIn(email: String = "student@example.org"): MainActivity {
        val activity = launch()
        activity.navigateTo(R.id.loginFragment, null)
        shadowOf(Looper.getMainLooper()).idle()
        val login = screen(activity) as com.branelor.auth.login.ui.LoginFragment
        val page = login.childFragmentManager.fragments
            .filterIsInstance<com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment>().first().viewBinding!!
        page.etEmail.setText(email)
        page.etPassword.setText("stand-in")
        page.btLogin.performClick()
        waitFor { host(activity).navController.currentDestination?.id == R.id.homeFragment }
        return activity
    }
}
