package com.branelor.auth.login

import android.graphics.Bitmap
import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import androidx.compose.ui.semantics.getOrNull
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The login screen as a signed-out user reaches it from "Log in", and its ways to sign in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    private fun openLogin(activity: MainActivity): LoginFragment {
        val views = java.util.ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, "Log in", View.FIND_VIEWS_WITH_TEXT)
        views.first().performClick()
        waitFor { (screen(activity) as? LoginFragment)?.view != null }
        return screen(activity) as LoginFragment
    }

    /** Laid out at 1080x1920 and drawn to target/login/[name].png: the views a user sees there. */
    private fun shown(root: View, name: String): List<View> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/login").apply { mkdirs() }.let { File(it, "$name.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) } }
        val seen = mutableListOf<View>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) return
            seen += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return seen
    }

    @Test
    fun theLoginScreenShowsOneEmailFieldTheTabsAndTheSignInCards() {
        val activity = AppTestSupport.launch()
        val login = openLogin(activity)
        waitFor { login.childFragmentManager.fragments.isNotEmpty() }
        val root = activity.window.decorView.rootView
        val seen = shown(root, "login")
        val emailFields = seen.filterIsInstance<android.widget.EditText>().filter {
            it.inputType and android.text.InputType.TYPE_MASK_VARIATION == android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        assertEquals(1, emailFields.size)
        val texts = textsOf(login.requireView())
        assertTrue(texts.containsAll(listOf("Email", "Phone", "Sign in with your district", "Sign in with Google", "Sign in with Microsoft", "Sign in with a partner")))
        for (id in listOf(R.id.login_tabs, R.id.login_card_district, R.id.login_cv_google, R.id.login_card_microsoft, R.id.login_card_partner, R.id.login_et_email, R.id.login_pager, R.id.login_btn_continue)) {
            assertTrue(seen.any { it.id == id })
        }
        assertTrue(seen.none { it.id == R.id.login_wait_progress })
        // the e-mail field is not covered by the header: it lies below the title
        val title = root.findViewById<View>(R.id.login_app_title)
        val email = root.findViewById<View>(R.id.login_et_email)
        val at = IntArray(2).also { email.getLocationInWindow(it) }[1]
        val titleAt = IntArray(2).also { title.getLocationInWindow(it) }[1]
        assertTrue(at >= titleAt + title.height)
    }

    /** A code sent to a seeded account's e-mail signs in; a wrong code is refused first. */
    @Test
    fun aOneTimeCodeSignsIn() {
        val activity = AppTestSupport.launch()
        val login = openLogin(activity)
        val views = login.binding!!
        views.etEmail.setText("student@example.org")
        views.tertiaryButton.performClick()
        waitFor { login.viewModel.otpState.value }
        assertTrue(views.otpView.isShown)
        val code = com.google.gson.JsonParser.parseString(
            AppTestSupport.request("GET", "auth/passwordless_session/codes/student@example.org", null)
        ).asJsonObject.get("code").asString
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        fun type(text: String) = text.forEachIndexed { i, c -> views.otpView.fields[i].setText(c.toString()) }
        type(wrong)
        assertTrue(views.btnVerify.isEnabled)
        views.btnVerify.performClick()
        waitFor { views.otpView.hasError }
        assertTrue(views.otpView.hasError)
        assertTrue(screen(activity) === login)
        type(code)
        views.btnVerify.performClick()
        waitFor { AppTestSupport.host(activity).navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, AppTestSupport.host(activity).navController.currentDestination?.id)
        assertTrue(activity.mainViewModel.sessionState.value.isLoggedIn.get())
    }

    /** Forgot password, offered once a code is asked for, sends the reset request for the e-mail entered: the server then holds it. */
    @Test
    fun forgotPasswordSendsTheReset() {
        val activity = AppTestSupport.launch()
        val login = openLogin(activity)
        val views = login.binding!!
        views.etEmail.setText("student@example.org")
        views.tertiaryButton.performClick()
        waitFor { views.cvForgotPassword.isShown }
        assertTrue(views.tvForgotPassword.isShown)
        views.cvForgotPassword.performClick()
        waitFor { AppTestSupport.request("GET", "users/password", null).contains("student@example.org") }
        val held = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "users/password", null)).asJsonObject
        assertEquals("student@example.org", held.get("user[email]").asString)
    }

    /** Signs in on the login screen's e-mail and password page. */
    private fun signInWithPassword(login: LoginFragment, email: String) {
        waitFor { login.childFragmentManager.fragments.any { it is com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment && it.viewBinding != null } }
        val page = login.childFragmentManager.fragments
            .filterIsInstance<com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment>().first().viewBinding!!
        page.etEmail.setText(email)
        page.etPassword.setText("stand-in")
        page.btLogin.performClick()
    }

    /** After sign-in the set-up checks the account: a staff account is shown the staff notice, whose "Log out" keeps the login screen. */
    @Test
    fun aStaffAccountSeesTheStaffNotice() {
        val activity = AppTestSupport.launch()
        val staff = signInToDialog<com.branelor.auth.login.ui.StaffUserDialog>(activity, "staff@example.org")
        assertTrue(textsOf(staff.requireView()).contains("Staff members can't sign in to this app."))
        AppTestSupport.viewWithText(staff.requireView(), "Log out").performClick()
        waitFor { staff.view == null }
        assertEquals(R.id.loginFragment, AppTestSupport.host(activity).navController.currentDestination?.id)
    }

    /** Signs [email] in with the password and waits for the dialog of type [T] the sign-in opens. */
    private inline fun <reified T : androidx.fragment.app.Fragment> signInToDialog(activity: MainActivity, email: String): T {
        signInWithPassword(openLogin(activity), email)
        waitFor { AppTestSupport.host(activity).childFragmentManager.fragments.any { it is T && it.view != null } }
        return AppTestSupport.host(activity).childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /**
     * The rooms server answers the signed-in user's own requests (users/me) for the account the app's
     * token binding signs them with: an account whose rooms user is inactive is shown the no-rooms notice.
     */
    @Test
    fun anAccountWithoutRoomsSeesTheNoRoomsNotice() {
        val activity = AppTestSupport.launch()
        val noRooms = signInToDialog<com.branelor.auth.login.ui.NoRoomsAccessDialog>(activity, "norooms@example.org")
        assertTrue(textsOf(noRooms.requireView()).contains("Your account has no rooms yet."))
        assertEquals(R.id.loginFragment, AppTestSupport.host(activity).navController.currentDestination?.id)
    }

    /**
     * An account with terms of use pending is shown them after sign-in; accepting them goes on into
     * the app, and the server then holds the acceptance.
     */
    @Test
    fun pendingTermsOfUseAreAcceptedAtSignIn() {
        val activity = AppTestSupport.launch()
        val login = openLogin(activity)
        signInWithPassword(login, "terms@example.org")
        waitFor { (screen(activity) as? com.branelor.auth.login.ui.TermsOfUseFragment)?.view?.let { runCatching { AppTestSupport.viewWithText(it, "OK").isEnabled }.getOrDefault(false) } == true }
        val terms = screen(activity) as com.branelor.auth.login.ui.TermsOfUseFragment
        assertTrue(request404("api/v1/users/5/accept_terms_of_use"))
        AppTestSupport.viewWithText(terms.requireView(), "OK").performClick()
        waitFor { AppTestSupport.host(activity).navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, AppTestSupport.host(activity).navController.currentDestination?.id)
        assertTrue(!request404("api/v1/users/5/accept_terms_of_use"))
    }

    private fun request404(path: String) = AppTestSupport.request("GET", path, null).contains("not found")

    /**
     * "Sign in with Google" opens the provider's page (at the stand-in) in the login web view; the
     * page sends the web view back with the session's tokens, which sign in.
     */
    @Test
    fun googleSignInReturnsSignedIn() {
        val activity = AppTestSupport.launch()
        val login = openLogin(activity)
        val views = login.binding!!
        viewWithTextIn(views.root, "Sign in with Google").performClick()
        val webView = views.wvSocialLogin
        waitFor { org.robolectric.Shadows.shadowOf(webView).lastLoadedUrl != null }
        val page = java.net.URL(org.robolectric.Shadows.shadowOf(webView).lastLoadedUrl)
        assertTrue(page.toString().startsWith(System.getProperty("app.server.url")))
        // The web view's own part, which Robolectric's has not: load the page and follow its redirect
        val connection = page.openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val redirected = java.net.URL(page, connection.getHeaderField("Location")).toString()
        login.webViewClient.onPageFinished(webView, redirected)
        waitFor { AppTestSupport.host(activity).navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, AppTestSupport.host(activity).navController.currentDestination?.id)
        assertTrue(activity.mainViewModel.sessionState.value.isLoggedIn.get())
    }

    private fun viewWithTextIn(root: View, text: String): View {
        var found: View? = null
        fun visit(view: View) {
            if (found == null && view is android.widget.TextView && view.text.toString() == text) found = view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        // the text sits in its card, which takes the click
        var view: View = found!!
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        return view
    }

    /**
     * A user who has not chosen the app's language yet is asked for it after sign-in: a language
     * picked there becomes the user's locale on the server and the app opens; signing out and in
     * again asks no more.
     */
    @Test
    fun aLanguagePickedAtSignInIsSetAndTheAppOpens() {
        val activity = AppTestSupport.launch()
        AppTestSupport.languageChosen(false)
        signInWithPassword(openLogin(activity), "student@example.org")
        waitFor { (screen(activity) as? com.branelor.auth.login.ui.LanguageSelectionFragment)?.view != null }
        tap(screen(activity)!!.requireView(), "Español")
        fun atHome() = AppTestSupport.host(activity).navController.currentDestination?.id == R.id.homeFragment
        waitFor { atHome() }
        assertTrue(atHome())
        assertTrue(AppTestSupport.request("GET", "api/v1/users/1", null).contains("\"locale\":\"es\""))
        AppTestSupport.viewWithText(AppTestSupport.openSection(activity, "Settings").requireView(), "Sign out").performClick()
        waitFor { screen(activity) is LoginFragment }
        signInWithPassword(screen(activity) as LoginFragment, "student@example.org")
        waitFor { atHome() }
        assertTrue(atHome())
    }

    /** Taps the Compose row under [root] that shows [text] (runs its click, as a tap does). */
    private fun tap(root: View, text: String) {
        fun owners(view: View): List<androidx.compose.ui.platform.ViewRootForTest> =
            (if (view is androidx.compose.ui.platform.ViewRootForTest) listOf(view) else emptyList()) +
                (if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { owners(view.getChildAt(it)) } else emptyList())
        fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
            node.takeIf { n ->
                n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null &&
                    n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == text }
            } ?: node.children.firstNotNullOfOrNull { find(it) }
        var row: androidx.compose.ui.semantics.SemanticsNode? = null
        waitFor {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            row = owners(root).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
            row != null
        }
        row!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Phone sign-in: the Phone tab, a country picked in the country code selector (the seeded
     * countries), the number, continue, and the code sent to that number signs in; a wrong code is
     * refused first.
     */
    @Test
    fun phoneSignInAfterChoosingACountryCode() {
        val activity = AppTestSupport.launch()
        val login = openLogin(activity)
        val views = login.binding!!
        views.loginTabs.getTabAt(1)!!.view.performClick()
        fun phonePage() = login.childFragmentManager.fragments
            .filterIsInstance<com.branelor.auth.login.ui.adapters.LoginPhoneFragment>().firstOrNull { it.viewBinding != null }
        waitFor {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            phonePage()?.viewBinding?.btCountryCode?.text == "+1"
        }
        val page = phonePage()!!.viewBinding!!
        page.btCountryCode.performClick()
        fun selector() = AppTestSupport.host(activity).childFragmentManager.fragments
            .filterIsInstance<com.branelor.auth.login.ui.CountryCodeSelectorFragment>().firstOrNull { it.view != null }
        waitFor { selector() != null }
        val countries = textsOf(selector()!!.requireView())
        assertTrue(countries.containsAll(listOf("Canada", "España", "United Kingdom", "+44")))
        (AppTestSupport.viewWithText(selector()!!.requireView(), "United Kingdom").parent as View).performClick()
        waitFor { page.btCountryCode.text == "+44" && selector() == null }
        assertEquals("+44", page.btCountryCode.text.toString())
        page.etPhoneNumber.setText("7700 900123")
        assertTrue(page.btContinue.isEnabled)
        page.btContinue.performClick()
        waitFor { login.viewModel.otpState.value }
        assertTrue(views.otpView.isShown)
        val code = com.google.gson.JsonParser.parseString(
            AppTestSupport.request("GET", "auth/phone_session/codes/+447700900123", null)
        ).asJsonObject.get("code").asString
        fun type(text: String) = text.forEachIndexed { i, c -> views.otpView.fields[i].setText(c.toString()) }
        type(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        views.btnVerify.performClick()
        waitFor { login.viewModel.staffUserEvent.value == "Invalid password" }
        assertTrue(screen(activity) === login)
        type(code)
        views.btnVerify.performClick()
        waitFor { AppTestSupport.host(activity).navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, AppTestSupport.host(activity).navController.currentDestination?.id)
        assertTrue(activity.mainViewModel.sessionState.value.isLoggedIn.get())
    }
}
