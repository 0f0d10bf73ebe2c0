package auth

import app.auth.AuthRepository
import app.model.UserProfile
import app.result.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The signed-in user's profile, or a failure when nobody is signed in. */
class GetAuthUserUseCase(private val authRepository: AuthRepository) {
    suspend fun execute(): Outcome<UserProfile> =
        authRepository.cache.userProfile.value?.let { Outcome.Success(it) } ?: Outcome.Failure()

    // The signed-in user as it changes: a success per profile, a failure while nobody is signed in
    operator fun invoke(): Flow<Outcome<UserProfile>> =
        authRepository.cache.userProfile.map { profile -> profile?.let { Outcome.Success(it) } ?: Outcome.Failure() }
}
