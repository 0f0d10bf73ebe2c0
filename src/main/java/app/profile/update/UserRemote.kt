/*
 * Runs each AuthApi call through the private call helper, which turns a Retrofit response into an
 * ApiResult. The subscription and time-zone replies are then mapped into domain models.
 * Subscriptions are sorted into the media, rooms and config slots, and the rest stay in order as
 * others. The methods share no state and can run in any order.
 */
package app.profile.update

import app.auth.api.AuthApi
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceBodyDTO
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceDTO
import com.branelor.auth.provider.data.remote.retrofit.models.RecordDeviceRequestBodyDTO
import com.branelor.auth.provider.data.remote.retrofit.models.ResendCodeRequestDTO
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionDTO
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserData
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserRequestBody
import model.Subscription
import model.SyncRequest
import model.TimeZoneItem
import model.TimeZoneResponse
import okhttp3.MultipartBody
import retrofit2.Response

/** Remote side of the auth repository: the user, device and settings calls of [AuthApi]. */
class UserRemote(private val service: AuthApi) {

    /** Asks for the password reset mail of [email]. */
    suspend fun registerFirebaseToken(email: String): ApiResult<Unit> =
        call { service.updatePassword(MultipartBody.Part.createFormData("user[email]", email)) }

    /** The subscriptions of the client (school) [clientId]. */
    suspend fun fetchUserById(clientId: Int): ApiResult<TimeZoneResponse> =
        when (val result = call { service.getSubscriptions(clientId) }) {
            is ApiFailure -> result
            is ApiSuccess -> {
                // Subscriptions without a usable name are dropped before sorting. A null list
                // becomes empty, so every slot comes out null and the other list comes out empty.
                val subscriptions = result.value.subscriptions.orEmpty().mapNotNull { it.toSubscription() }
                // When a name repeats, firstOrNull keeps only the first one. For two "media"
                // entries, the second ends up in neither mediaSubscription nor otherSubscriptions.
                ApiSuccess(
                    TimeZoneResponse(
                        mediaSubscription = subscriptions.firstOrNull { it.name == MEDIA },
                        roomsSubscription = subscriptions.firstOrNull { it.name == ROOMS },
                        configSubscription = subscriptions.firstOrNull { it.name == CONFIG },
                        otherSubscriptions = subscriptions.filter { it.name !in listOf(MEDIA, ROOMS, CONFIG) }
                    )
                )
            }
        }

    /**
     * Time zones without a name are skipped, and each named one becomes a TimeZoneItem in server
     * order.
     */
    suspend fun getTimeZoneInfos(): ApiResult<List<TimeZoneItem>> =
        when (val result = call { service.getTimeZones() }) {
            is ApiFailure -> result
            is ApiSuccess -> ApiSuccess(result.value.mapNotNull { dto -> dto.name?.let { TimeZoneItem(it) } })
        }

    suspend fun registerDevice(
        userId: String,
        token: String,
        clientId: Int,
        deviceInfo: DeviceInfo
    ): ApiResult<Unit> = call {
        // Of deviceInfo, only its notification provider is sent, along with the token and client
        // id.
        service.recordDevice(userId, RecordDeviceRequestBodyDTO(token, clientId, deviceInfo.notificationProvider))
    }

    suspend fun unregisterDevice(userId: String, token: String): ApiResult<Unit> =
        call { service.deleteDeviceToken(userId, token) }

    /**
     * The user id goes both in the path and inside the body.
     */
    suspend fun updateUserAttributes(userId: String, attribute: UpdateUserDataAttributes): ApiResult<Unit> =
        call { service.updateUser(userId, UpdateUserRequestBody(UpdateUserData(userId, attribute))) }

    suspend fun updateUserSettings(syncRequest: SyncRequest): ApiResult<Unit> = call {
        service.updateNotificationPreferences(
            NotificationPreferenceBodyDTO(
                NotificationPreferenceDTO(syncRequest.key, syncRequest.status, syncRequest.enabled)
            )
        )
    }

    /** Asks the server to send the passwordless sign-in code to [email] again. */
    suspend fun lookup(email: String): ApiResult<Unit> =
        call { service.resendCode(ResendCodeRequestDTO(email)) }

    /** Records that the user [userId] accepted the terms of use. */
    suspend fun resolve(userId: String): ApiResult<Unit> =
        call { service.acceptTermsOfUse(userId) }

    // Runs one Retrofit call; a non-2xx status fails with the status code, a thrown error with itself
    // (cancellation is rethrown).
    private suspend fun <T> call(request: suspend () -> Response<T>): ApiResult<T> = try {
        val response = request()
        val body = response.body()
        if (!response.isSuccessful) {
            ApiFailure(response.code())
        } else {
            // A 2xx without a body becomes ApiSuccess(Unit), which matches the ApiResult<Unit>
            // methods above.
            @Suppress("UNCHECKED_CAST")
            ApiSuccess(body ?: Unit as T)
        }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // This catch must come before the Exception catch, because CancellationException is an
        // Exception and would otherwise become an ApiFailure.
        throw e
    } catch (e: Exception) {
        ApiFailure(e)
    }

    private fun SubscriptionDTO.toSubscription(): Subscription? {
        // A null or blank name drops the whole subscription.
        val name = name?.takeIf { it.isNotBlank() } ?: return null
        // Settings with blank names are skipped, and a null isEnabled reads as false. For a
        // repeated name the last entry wins: [a=true, a=null] gives {a=false}.
        val flags = settings.orEmpty().filter { !it.name.isNullOrBlank() }.associate { it.name!! to (it.isEnabled ?: false) }
        return Subscription(name, mobileEnabled ?: false, flags)
    }

    /**
     * These names are matched exactly, case included, against the server's subscription names.
     */
    private companion object {
        const val MEDIA = "media"
        const val ROOMS = "rooms"
        const val CONFIG = "config"
    }
}
