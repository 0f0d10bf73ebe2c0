package chatlocal

import chatcache.ChatCache
import kotlinx.coroutines.flow.StateFlow
import rooms.DNSSettings
import rooms.RoomsUser
import rooms.Ward
import settings.ChatSettingsStore
import wardmodels.DnsSettings

/** The chat's local side: the in-memory cache and the chat settings kept in the settings store. */
class ChatLocalDataSource(
    val cache: ChatCache,
    val settingsStore: ChatSettingsStore
) {
    val user: StateFlow<RoomsUser?> get() = cache.user

    val preferences = ChatPreferences(settingsStore.store.preferences)

    fun saveCurrentWardId(wardId: String) {
        preferences.saveCurrentWardId(wardId)
    }

    fun saveUser(user: RoomsUser) {
        cache.user.value = user
    }

    fun saveWardList(wards: List<Ward>) {
        cache.wards.value = wards
    }

    /** Keeps the chat's endpoints under the keys the chat repository reads them back from. */
    fun saveDns(dns: DNSSettings) {
        settingsStore.settings.putString("chat_url", dns.chatBaseUrl)
        settingsStore.settings.putString("badges_url", dns.badgesHttpsUrl)
        settingsStore.settings.putString("ws_chat_url", dns.lmsChatWebsocketsUrl)
        settingsStore.settings.putString("ws_badges_url", dns.badgesWssUrl)
        settingsStore.settings.putString("graphql_websockets_url", dns.graphqlWebsocketsUrl)
    }

    /** Keeps the district's endpoints in the settings store, one key each. */
    fun saveDnsSettings(dnsSettings: DnsSettings) {
        settingsStore.store.preferences.edit()
            .putString(KEY_GRAPHQL_URL, dnsSettings.graphqlUrl)
            .putString(KEY_GRAPHQL_REALTIME_URL, dnsSettings.graphqlRealtimeUrl)
            .putString(KEY_ROOMS_API_URL, dnsSettings.roomsApiUrl)
            .putString(KEY_ROOMS_CABLE_URL, dnsSettings.roomsCableUrl)
            .putString(KEY_ROOMS_QUERY_URL, dnsSettings.roomsQueryUrl)
            .apply()
    }

    /** The stored endpoints; null while any of them is missing. */
    fun dnsSettings(): DnsSettings? {
        val preferences = settingsStore.store.preferences
        return DnsSettings(
            preferences.getString(KEY_GRAPHQL_URL, null) ?: return null,
            preferences.getString(KEY_GRAPHQL_REALTIME_URL, null) ?: return null,
            preferences.getString(KEY_ROOMS_API_URL, null) ?: return null,
            preferences.getString(KEY_ROOMS_CABLE_URL, null) ?: return null,
            preferences.getString(KEY_ROOMS_QUERY_URL, null) ?: return null
        )
    }

    private companion object {
        const val KEY_GRAPHQL_URL = "dns_graphql_url"
        const val KEY_GRAPHQL_REALTIME_URL = "dns_graphql_realtime_url"
        const val KEY_ROOMS_API_URL = "dns_rooms_api_url"
        const val KEY_ROOMS_CABLE_URL = "dns_rooms_cable_url"
        const val KEY_ROOMS_QUERY_URL = "dns_rooms_query_url"
    }
}
