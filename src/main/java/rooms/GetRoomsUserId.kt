package rooms

import app.result.Outcome
import app.result.getOrNull
import auth.AuthRepository
import user.UserIdProvider

/** The signed-in rooms user's id: read through [getRoomsUser], for the user [authState] holds. */
class GetRoomsUserId(
    val getRoomsUser: GetRoomsUser,
    val authRepository: AuthRepository,
    val authState: app.auth.AuthRepository
) : UserIdProvider {

    suspend operator fun invoke(): Outcome<String> {
        val user = getRoomsUser().getOrNull() ?: return Outcome.Failure()
        return Outcome.Success(user.userId)
    }

    override suspend fun getUserId(): Outcome<String> = invoke()
}
