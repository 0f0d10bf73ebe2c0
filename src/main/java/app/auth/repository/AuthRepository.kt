package app.auth.repository

import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.ApiResult as Result
import app.profile.update.DeviceInfo
import model.SyncRequest
import model.TimeZoneItem
import model.TimeZoneResponse
import app.model.UserProfile
import app.profile.update.UserRemote
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.first
import reentrantmutex.withReentrantLock

/**
 * Coordinates remote calls with local auth state. Each write runs under one of the injected
 * mutexes, so the remote call and its local follow-up happen as one step for any other caller of
 * the same mutex.
 */
class AuthRepository(
    val remoteSource: UserRemote,
    val localSource: app.auth.AuthRepository,
    private val authInfoMutex: Mutex,
    private val timeZoneInfosMutex: Mutex,
    private val deviceMutex: Mutex,
) {
    private val mutex = Mutex()

    // Stores the signed-in profile in the local auth cache.
    suspend fun saveProfile(profile: UserProfile) = localSource.cache.mutex.withReentrantLock {
        localSource.cache.updateUserProfile(profile)
    }


    suspend fun registerFirebaseToken(token: String): Result<Unit> = authInfoMutex.withReentrantLock {
        return@withReentrantLock when (val response = remoteSource.registerFirebaseToken(token)) {
            is ApiFailure -> response
            is ApiSuccess -> {
                // On success the token is stored locally. On failure local state is left
                // untouched.
                localSource.setFirebaseToken(token)
                ApiSuccess(Unit)
            }
        }
    }

    fun getFirebaseToken(): String? {
        return localSource.getFirebaseToken()
    }

    suspend fun fetchUserById(userId: Int): Result<TimeZoneResponse> {
        // Holding the private mutex across read, fetch and write stops two callers from both
        // seeing disabled subscriptions and both fetching.
        mutex.withLock {
            val subscriptions = localSource.getSubscriptions()
            // A failed local read, or any enabled primary or secondary subscription, is returned
            // as is without a network call. Remote data is fetched only when both are disabled.
            if (subscriptions !is ApiSuccess
                || subscriptions.value.mediaSubscription?.enabled == true
                || subscriptions.value.roomsSubscription?.enabled == true
            ) {
                return subscriptions
            }

            val res = remoteSource.fetchUserById(userId)
            if (res !is ApiSuccess) return res

            val setSubRes = localSource.setSubscriptions(res.value)
            if (setSubRes is ApiFailure) return ApiFailure(setSubRes.error)

            // Reads back from local storage, so callers get the stored subscriptions rather than
            // the raw remote response.
            return localSource.getSubscriptions()
        }
    }

    suspend fun getTimeZoneInfos(
    ): Result<List<TimeZoneItem>> {
        // retrieve from memory if available

        localSource.cache.getTimeZoneInfos()?.let { return ApiSuccess(it) }
        // if not available, make a network request
        val fetched: Result<List<TimeZoneItem>>? = timeZoneInfosMutex.withReentrantLock {
            when (val response = remoteSource.getTimeZoneInfos()) {
                is ApiFailure -> response
                is ApiSuccess -> {
                    localSource.cache.setTimeZoneInfos(response.value)
                    ApiSuccess(response.value)
                }
            }
        }
        // nothing fetched: run the lookup again under the lock
        return fetched ?: timeZoneInfosMutex.withReentrantLock { getTimeZoneInfos() }
    }

    suspend fun saveTimeZoneInfos(timeZoneInfos: List<SyncRequest>) {
        // Applies the requests one at a time, in list order, with no lock and no remote call.
        timeZoneInfos.forEach { timeZoneInfo ->
            localSource.updateServices(timeZoneInfo)
        }
    }

    suspend fun registerDevice(
        userId: String,
        fcmToken: String,
        deviceType: Int,
        deviceInfo: DeviceInfo
    ): Result<Unit> = deviceMutex.withReentrantLock id@{
        return@id when (val response =
            remoteSource.registerDevice(userId, fcmToken, deviceType, deviceInfo)) {
            is ApiFailure -> response
            is ApiSuccess -> {
                localSource.setFirebaseToken(fcmToken)
                ApiSuccess(Unit)
            }
        }
    }

    suspend fun unregisterDevice(fcmToken: String, oneSignalToken: String): Result<Unit> =
        deviceMutex.withReentrantLock {
            return@withReentrantLock when (val response =
                remoteSource.unregisterDevice(fcmToken, oneSignalToken)) {
                is ApiFailure -> response
                is ApiSuccess -> {
                    // Unregistering stores an empty token rather than removing it.
                    localSource.setFirebaseToken("")
                    ApiSuccess(Unit)
                }
            }
        }

    suspend fun saveAuthInfo(jwt: UserProfile) {
        localSource.cache.updateUserProfile(jwt)
    }

    suspend fun updateDeviceInfo(
        me: TimeZoneResponse
    ): Result<Unit> {
        // Shares the mutex with fetchUserById, so a direct write cannot interleave with its
        // check-then-fetch sequence.
        mutex.withLock {
            val setSubRes = localSource.setSubscriptions(me)
            if (setSubRes is ApiFailure) return ApiFailure(setSubRes.error)
            return ApiSuccess(Unit)
        }
    }

    suspend fun updateTimeZone(
        oneSignalToken: String, timeZone: TimeZoneItem
    ): Result<Unit> = authInfoMutex.withReentrantLock id@{
        // Only the first emitted state is read. With a null state the remote update is skipped,
        // but the local time zone is still written and success is returned.
        val state = localSource.observeState().first()
        // update remote source
        if (state != null) {
            val attribute = UpdateUserDataAttributes.TimeZone(timeZone.id)
            when (val response =
                remoteSource.updateUserAttributes(userId = oneSignalToken, attribute = attribute)) {
                is ApiFailure -> return@id response
                is ApiSuccess -> Unit
            }
        }

        // update local source
        localSource.updateState(timeZone)
        ApiSuccess(Unit)
    }

    suspend fun clearAuthInfo() {
        localSource.cache.clear()
    }

    suspend fun updateUserSettings(syncRequest: SyncRequest): Result<Unit> =
        authInfoMutex.withReentrantLock {
            return@withReentrantLock when (val response = remoteSource.updateUserSettings(syncRequest)) {
                is ApiFailure -> response
                is ApiSuccess -> {
                    localSource.updateServices(syncRequest)
                    ApiSuccess(Unit)
                }
            }
        }

    suspend fun updateLocale(oneSignalToken: String, locale: Locale): Result<Unit> =
        authInfoMutex.withReentrantLock {
            // Example: Locale("en", "US") gives the tag "en-US". Local storage is updated only
            // after the remote call succeeds.
            val languageTag = locale.toLanguageTag()
            val attribute = UpdateUserDataAttributes.Locale(languageTag)
           return@withReentrantLock when(val response =
                remoteSource.updateUserAttributes(userId = oneSignalToken, attribute = attribute)){
               is ApiFailure -> response
               is ApiSuccess -> {
                   localSource.setLocale(locale)
                   ApiSuccess(Unit)
               }
           }
        }
}
