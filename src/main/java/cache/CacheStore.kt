package cache

import app.model.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.Subscription
import model.TimeZoneItem
import model.TimeZoneResponse

/** In-memory auth state: the signed-in user, tokens, time zone, subscriptions and preferences. */
class CacheStore {
    val mutex = Mutex()
    val otherSubscriptionsMutex = Mutex()

    val userProfile = MutableStateFlow<UserProfile?>(null)
    val state = MutableStateFlow<TimeZoneItem?>(null)
    val servicesState = MutableStateFlow(ServicesState())

    @Volatile
    var subscriptions = TimeZoneResponse()

    var otherSubscriptions: List<Subscription>
        get() = subscriptions.otherSubscriptions
        set(value) {
            subscriptions = subscriptions.copy(otherSubscriptions = value)
        }

    @Volatile
    private var refreshToken: String? = null

    @Volatile
    private var timeZoneInfos: List<TimeZoneItem>? = null

    /** The time zones the server offers; null until fetched. */
    fun getTimeZoneInfos(): List<TimeZoneItem>? = timeZoneInfos

    fun setTimeZoneInfos(infos: List<TimeZoneItem>) {
        timeZoneInfos = infos
    }

    /** The signed-in user; null when nobody is signed in. */
    fun observeState(): StateFlow<UserProfile?> = userProfile.asStateFlow()

    /** The user's access token, else the token copied in from storage. */
    fun readAccessToken(): String? = userProfile.value?.accessToken ?: refreshToken

    fun storeRefreshToken(token: String?) {
        refreshToken = token
    }

    fun updateUserProfile(profile: UserProfile?) {
        userProfile.value = profile
    }

    suspend fun clear() = mutex.withLock { clearUnlocked() }

    fun clearUnlocked() {
        userProfile.value = null
        state.value = null
        servicesState.value = ServicesState()
        subscriptions = TimeZoneResponse()
        refreshToken = null
    }
}
