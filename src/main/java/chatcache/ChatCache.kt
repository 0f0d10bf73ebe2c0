package chatcache

import kotlinx.coroutines.flow.MutableStateFlow
import rooms.RoomsUser
import rooms.Ward

/** In-memory cache behind the chat local data source; one instance lives for the application. */
class ChatCache {
    // The signed-in rooms user once fetched; null until then.
    val user = MutableStateFlow<RoomsUser?>(null)

    // The signed-in guardian's wards once fetched; null until then.
    val wards = MutableStateFlow<List<Ward>?>(null)
}
