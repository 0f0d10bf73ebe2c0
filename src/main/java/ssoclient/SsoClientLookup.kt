package ssoclient

/** Finds the client [clientId] among the cached clients; null when it is not known. */
class SsoClientLookup(private val repository: SsoClientRepository, private val clientId: String) : suspend (Any?) -> Any? {
    override suspend fun invoke(clients: Any?): Any? = (clients as Map<*, *>)[clientId]
}
