package chat.data

import android.support.v4.media.session.b_2
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.ChatError
import app.result.AnyApiResult as Result
import chatlocal.ChatLocalDataSource
import com.google.android.gms.internal.measurement.Q1_2
import kotlinx.coroutines.sync.Mutex
import rooms.DNSSettings

class ChatRepository(
    internal val localDataSource: ChatLocalDataSource,
    internal val remoteDataSource: Q1_2,
) {
    /**
     * Users and ward lists have separate locks, so a fetch of one never waits on the other.
     */
    internal val userMutex = Mutex()
    internal val wardMutex = Mutex()

    suspend fun loadChatConfig(authToken: String): Result {
        val result = remoteDataSource.n(authToken)
        // A remote result that passes this check is saved locally and then returned as success.
        // Any other result falls back to the saved settings.
        if (b_2.D(result)) {
            localDataSource.saveDns(result.data as DNSSettings)
            return ApiSuccess(result.data)
        }
        // Fall back to the stored settings; any missing url makes it a failure
        val settings = localDataSource.settingsStore.settings
        val dnsSettings = DNSSettings(
            chatBaseUrl = settings.getString("chat_url"),
            badgesHttpsUrl = settings.getString("badges_url"),
            lmsChatWebsocketsUrl = settings.getString("ws_chat_url"),
            badgesWssUrl = settings.getString("ws_badges_url"),
            graphqlWebsocketsUrl = settings.getString("graphql_websockets_url"),
        )
        // Every url must be non-empty. A single missing url fails the whole config instead of
        // returning partial settings.
        if (dnsSettings.badgesHttpsUrl.isEmpty() || dnsSettings.badgesWssUrl.isEmpty() ||
            dnsSettings.chatBaseUrl.isEmpty() || dnsSettings.lmsChatWebsocketsUrl.isEmpty() ||
            dnsSettings.graphqlWebsocketsUrl.isEmpty()
        ) {
            return ApiFailure(ChatError)
        }
        return ApiSuccess(dnsSettings)
    }

    /**
     * The district's endpoints as last stored on this device; a failure while none are stored, so
     * the caller can write the defaults.
     */
    suspend fun loadDnsResponse(districtId: String): app.result.ApiResult<wardmodels.DnsSettings> {
        val settings = localDataSource.dnsSettings() ?: return ApiFailure(ChatError)
        return ApiSuccess(settings)
    }
}
