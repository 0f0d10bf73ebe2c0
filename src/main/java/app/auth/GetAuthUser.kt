package app.auth

import app.model.UserProfile
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's profile as it changes; null while nobody is signed in.
 */
class GetAuthUser(private val authRepository: AuthRepository) {
    operator fun invoke(): StateFlow<UserProfile?> = authRepository.observeState()
}
