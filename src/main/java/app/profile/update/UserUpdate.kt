package app.profile.update

import app.auth.api.AuthApi
import app.login.dialogs.AppUtils
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserData
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserRequestBody
import app.result.ApiFailure
import app.result.ChatError
import app.result.ApiResult as Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Pushes the given attributes for one user; calls sharing this mutex run one at a time.
 */
class UserUpdate(
    private val mutex: Mutex,
    private val service: AuthApi,
    private val userId: String,
    private val attributes: UpdateUserDataAttributes
) {
    suspend operator fun invoke(): Result<Unit> {
        mutex.withLock {
            return try {
                // The same userId goes in both the path argument and the body, so the two always
                // match.
                val updateUserDataAttributes = UpdateUserData(userId, attributes)
                val updateUserRequestBody = UpdateUserRequestBody(updateUserDataAttributes)
                val response = service.updateUser(
                    userId = userId,
                    updateUserRequestBody = updateUserRequestBody
                )
                AppUtils.toResponseResult(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Every other exception collapses to ChatError; only cancellation escapes invoke.
                ApiFailure(ChatError)
            }
        }
    }
}
