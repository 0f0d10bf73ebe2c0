package app.login.dialogs

import app.login.dialogs.AppUtils
import com.branelor.auth.provider.data.remote.retrofit.models.RecordDeviceRequestBodyDTO
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import loginui.LoginViewModel

/**
 * Started once a sign-in is set up: records this device for the signed-in user with the push token
 * the device holds (none yet: nothing to record).
 */
class PostLoginTask(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val setUp = viewModel.sessionSetUp
        val token = setUp.authRepository.getFirebaseToken()?.takeIf { it.isNotEmpty() } ?: return
        val profile = setUp.authRepository.cache.userProfile.value ?: return
        try {
            AppUtils.toApiResult(setUp.authApi.recordDevice(profile.id, RecordDeviceRequestBodyDTO(token, profile.clientId, "firebase")))
        } catch (e: Exception) {
            // recorded at the next sign-in
        }
    }
}
