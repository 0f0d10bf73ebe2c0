package app.auth

import cache.CacheStore
import java.util.Locale
import keyvalue.ChatSettingsStore
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import model.Subscription
import model.SyncRequest
import model.TimeZoneItem
import model.TimeZoneResponse
import reentrantmutex.withReentrantLock
import app.result.ApiSuccess

class AuthRepository(
    val cache: CacheStore,
    val keyValue: ChatSettingsStore,
    val authInfoMutex: Mutex
) {

    fun observeState() = cache.observeState()

    suspend fun getAccessToken(): String? {
        cache.readAccessToken()?.let { return it }
        // The lock is reentrant, so this also works when the caller already holds authInfoMutex.
        val refreshToken = authInfoMutex.withReentrantLock {
            // Copies whatever is stored into the cache, null included.
            keyValue.getRefreshToken().also { cache.storeRefreshToken(it) }
        }
        if (refreshToken != null) return refreshToken
        // Nothing stored: ask again while holding the auth lock.
        return authInfoMutex.withReentrantLock { cache.readAccessToken() }
    }

    suspend fun getSubscriptions() = cache.subscriptions.let {
        ApiSuccess(
            TimeZoneResponse(
                mediaSubscription = it.mediaSubscription,
                roomsSubscription = it.roomsSubscription,
                configSubscription = it.configSubscription,
                otherSubscriptions = it.otherSubscriptions,
            )
        )
    }

    suspend fun refreshAuthInfo() = authInfoMutex.withReentrantLock {
        // The cache is cleared without taking its own lock; only authInfoMutex orders this against
        // token reads.
        cache.clearUnlocked()
        keyValue.clearRefreshToken()
    }

    suspend fun clearAuthInfo() = cache.mutex.withReentrantLock {
        // A null profile stays null.
        cache.userProfile.update { it?.copy(active = false) }
    }

    suspend fun updateState(state: TimeZoneItem?) = cache.mutex.withReentrantLock {
        cache.state.value = state
    }

    suspend fun setLocale(locale: Locale) = cache.mutex.withReentrantLock {
        cache.userProfile.update { it?.copy(locale = locale) }
    }

    /**
     * Both writes run under authInfoMutex, so getAccessToken never sees the store and the cache
     * half-updated.
     */
    suspend fun saveRefreshToken(refreshToken: String) = authInfoMutex.withReentrantLock {
        keyValue.setRefreshToken(refreshToken)
        cache.storeRefreshToken(refreshToken)
    }

    fun getFirebaseToken(): String? = keyValue.getFirebaseToken()

    /** The device's push token as last registered; empty after unregistering. */
    suspend fun setFirebaseToken(token: String) = authInfoMutex.withReentrantLock {
        keyValue.setFirebaseToken(token)
    }

    suspend fun setSubscriptions(tokens: TimeZoneResponse): ApiSuccess<Unit> {
        cache.subscriptions = tokens
        return ApiSuccess(Unit)
    }

    suspend fun setOtherSubscriptions(subscriptions: List<Subscription>) =
        cache.otherSubscriptionsMutex.withReentrantLock {
            cache.otherSubscriptions = subscriptions
        }

    suspend fun updateServices(services: SyncRequest) = cache.mutex.withReentrantLock {
        // Merges one entry into the nested map without dropping its siblings. With services {"a":
        // {"x": true}}, key "a", status "y" and enabled false, the result is {"a": {"x": true,
        // "y": false}}. The same status for the same key overwrites its flag.
        cache.servicesState.update { state ->
            state.copy(
                services = state.services + (
                    services.key to (state.services[services.key] ?: mapOf()) + (services.status to
                        services.enabled)
                    )
            )
        }
    }
}
