package session

import kotlinx.coroutines.flow.MutableStateFlow

/** The signed-in session: its [repository]'s store holds the stored session state. */
class SessionManager(val repository: Repository) {
    class Repository(val store: Store)
    class Store(val source: Source)
    class Source {
        val state = MutableStateFlow<Any?>(null)
    }
}
