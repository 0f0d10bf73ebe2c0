package user

import app.result.Outcome

// The id of the signed-in user, a failure when there is none
interface UserIdProvider {
    suspend fun getUserId(): Outcome<String>
}
