package authstore

import app.model.UserProfile
import kotlinx.coroutines.flow.flowOf

/** Turns the auth store's profile state into the flow of the signed-in profile (null: signed out). */
class ProfileTransform(private val store: Any?, private val completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? = flowOf(state as UserProfile?)
}
