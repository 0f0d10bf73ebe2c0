package rooms

/**
 * Groups the HTTPS and websocket endpoint URLs as plain strings; nothing here checks their format.
 */
data class DNSSettings(
    val badgesHttpsUrl: String,
    val badgesWssUrl: String,
    val chatBaseUrl: String,
    val lmsChatWebsocketsUrl: String,
    val graphqlWebsocketsUrl: String
)
