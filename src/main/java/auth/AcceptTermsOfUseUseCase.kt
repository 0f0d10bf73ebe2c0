package auth

import app.auth.AuthRepository
import app.auth.api.AuthApi
import app.login.dialogs.AppUtils
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.ChatError
import app.result.Outcome
import app.result.getOrNull
import java.io.IOException

/**
 * Accepts the terms of use for the signed-in user; on success the cached profile no longer has
 * them pending. A failed call carries the error its status tells apart (401: Unauthorized).
 */
class AcceptTermsOfUseUseCase(
    private val api: AuthApi,
    private val getAuthUser: GetAuthUserUseCase,
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(): Outcome<Unit> {
        val profile = getAuthUser.execute().getOrNull() ?: return Outcome.Failure()
        val result = try {
            AppUtils.toApiResult(api.acceptTermsOfUse(profile.id))
        } catch (e: IOException) {
            return Outcome.Failure(ChatError)
        }
        return when (result) {
            is ApiFailure -> Outcome.Failure(result.error)
            is ApiSuccess<*> -> {
                authRepository.cache.updateUserProfile(profile.copy(pendingTermsOfUse = false))
                Outcome.Success(Unit)
            }
        }
    }
}
