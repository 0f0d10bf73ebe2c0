package app.session

import app.result.Outcome
import loginui.SessionManager

/**
 * One user of the session loaded from the rooms server ([userId] or "me"), with [accessToken] when
 * it is another session's (a ward's); [flow] emits the outcome once.
 */
class UserFlowRequest(
    private val sessionManager: SessionManager,
    private val userId: String,
    private val accessToken: String?,
    private val kind: Int,
) {
    val flow = kotlinx.coroutines.flow.flow<Outcome<*>> { emit(sessionManager.loadUser(userId, accessToken)) }
}
