package sessionstore

import session.SessionManager

/** Reads the session held in [store] for each new state of it: the state itself. */
class SessionStoreTransform(private val store: SessionManager.Store) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? = state
}
