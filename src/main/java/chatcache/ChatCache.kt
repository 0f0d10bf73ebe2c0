package chatcache

import kotlinx.coroutines.flow.MutableStateFlow
import rooms.RoomsUser

/** In-memory cache behind the chat local data source; one instance lives for the application. */
class ChatCache {
    // The signed-in rooms user once fetched; null until then.
    val user = MutableStateFlow<RoomsUser?>(null)
}
