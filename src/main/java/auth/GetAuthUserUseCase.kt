package auth

import app.auth.AuthRepository
import app.model.UserProfile
import app.result.Outcome

/** The signed-in user's profile, or a failure when nobody is signed in. */
class GetAuthUserUseCase(private val authRepository: AuthRepository) {
    suspend fun execute(): Outcome<UserProfile> =
        authRepository.cache.userProfile.value?.let { Outcome.Success(it) } ?: Outcome.Failure()

    suspend operator fun invoke(): Outcome<UserProfile> = execute()
}
