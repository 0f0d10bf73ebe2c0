/*
 * Handles each school name the login flow emits: it hands the name and the fragment to a new
 * LoginTitleUpdater and calls update. A null name is passed on unchanged.
 */
package loginui

import app.login.dialogs.LoginTitleUpdater
import com.branelor.auth.login.ui.LoginFragment
import kotlin.coroutines.Continuation

/** Puts the school name into the login title. */
class LoginEventsCollector(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (String?) -> Unit {
    override suspend fun invoke(schoolName: String?) {
        LoginTitleUpdater(fragment, schoolName).update()
    }
}
