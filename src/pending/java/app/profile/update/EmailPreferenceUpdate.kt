package app.profile.update

import app.auth.api.AuthApi
import app.login.dialogs.AppUtils
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceBodyDTO
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceDTO
import app.result.ApiFailure
import app.result.ChatError
import app.result.ApiResult as Result
import settings.SyncRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Sends the email notification preference for one user; each call serializes through the shared
 * mutex with other holders of the same lock.
 */
class EmailPreferenceUpdate(
    private val mutex: Mutex,
    private val service: AuthApi,
    private val request: SyncRequest,
) {
    suspend operator fun invoke(): Result<Unit> {
        mutex.withLock {
            // The return inside withLock exits invoke while the lock is released on the way out,
            // including on exceptions.
            return try {
                val userId = request.user.userId
                val notificationsPreferenceDTO = NotificationPreferenceDTO(
                    userId = userId,
                    type = "email",
                    state = request.enabled
                )
                val requestBody = NotificationPreferenceBodyDTO(
                    notificationsPreferenceDTO = notificationsPreferenceDTO
                )
                val response = service.updateNotificationPreferences(requestBody)
                AppUtils.toResponseResult(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception, including a network failure, becomes the same ChatError failure,
                // so callers cannot tell causes apart.
                ApiFailure(ChatError)
            }
        }
    }
}
