package app.handlers

import app.model.UserProfile
import com.branelor.auth.provider.data.remote.retrofit.models.MobileSettingsDTO
import loginui.LoginViewModel

/** The client's settings loaded at sign-in (kind 2): kept on the login view model for the signed-in [user]. */
class SettingsResultHandler(private val kind: Int, private val viewModel: LoginViewModel, private val user: UserProfile) : (Any?) -> Unit {
    override fun invoke(settings: Any?) {
        val loaded = settings as? MobileSettingsDTO ?: return
        viewModel.mobileSettings.value = loaded
    }
}
