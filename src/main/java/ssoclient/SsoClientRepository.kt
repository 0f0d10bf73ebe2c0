package ssoclient

import kotlinx.coroutines.flow.MutableStateFlow

/** The single sign-on clients known to the app, by client id, cached by its [service]. */
class SsoClientRepository(val service: Service) {
    class Service(val cache: Cache)
    class Cache {
        val clients = MutableStateFlow<Map<String, Any?>>(emptyMap())
    }
}
