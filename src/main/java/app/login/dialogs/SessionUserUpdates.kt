package app.login.dialogs

import app.result.Outcome
import com.branelor.rooms.info.provider.repository.remote.api.models.RoomsInfoDTO
import kotlin.coroutines.Continuation
import loginui.LoginViewModel

/** Keeps a ward's user, loaded at a guardian's sign-in, on the session; the outcome passes on. */
class WardUserUpdate(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(loaded: Any?): Any? {
        ((loaded as? Outcome.Success<*>)?.value as? RoomsInfoDTO)?.let { viewModel.sessionManager.saveUser(it) }
        return loaded
    }
}

/** Keeps the student's own user, loaded at sign-in, on the session; the outcome passes on. */
class StudentUserUpdate(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(loaded: Any?): Any? {
        ((loaded as? Outcome.Success<*>)?.value as? RoomsInfoDTO)?.let { viewModel.sessionManager.saveUser(it) }
        return loaded
    }
}

// What a result the sign-in holds without its type carries: a success's value, null for a failure
internal val Outcome<*>.data: Any? get() = (this as? Outcome.Success<*>)?.value

// The session token a guardian acts for a ward with, as the wards list sent it
internal val rooms.Ward.accessToken: String? get() = WardTokens.tokens[userId]

/** The wards' session tokens of the guardian signed in last, by ward user id. */
internal object WardTokens {
    val tokens = HashMap<String, String>()
}
