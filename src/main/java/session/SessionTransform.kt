package session

import app.model.UserProfile
import app.result.Outcome

/** A signed-in profile as the session outcome: Success with the profile, Failure when signed out. */
class SessionTransform(private val owner: Any?, private val completion: Any? = null) : suspend (Any?) -> Any? {
    override suspend fun invoke(profile: Any?): Any? =
        if (profile != null) Outcome.Success(profile as UserProfile) else Outcome.Failure()
}
