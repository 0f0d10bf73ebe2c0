package com.google.android.gms.internal.measurement

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError
import app.pageapi.PageApi
import com.branelor.media.pages.provider.repository.remote.api.models.PageDTO
import chatremote.ChatApi
import retrofit2.Response
import rooms.DNSSettings
import rooms.RoomsUser
import rooms.Ward

/**
 * Several small holders merged into one class: a view binding (root in H, button in I), a player
 * event dispatcher (listener in I), and the data sources and socket factory built from an api or
 * url in H and its helper or client in I. kind tells which one an instance is.
 */
class Q1_2(@JvmField val kind: Int, @JvmField val H: Any?, @JvmField val I: Any?) {
    constructor(first: Any?, second: Any?) : this(0, first, second)

    // As the chat's remote data source, H holds the chat api.

    /** The district's endpoints, asked for with the signed-in user's [authToken]. */
    suspend fun n(authToken: String?): ApiResult<DNSSettings> =
        when (val result = roomsCall { (H as ChatApi).getDnsSettings("Bearer $authToken") }) {
            is ApiFailure -> result
            is ApiSuccess -> ApiSuccess(
                result.data.let {
                    DNSSettings(
                        badgesHttpsUrl = it.badgesHttpsUrl.orEmpty(),
                        badgesWssUrl = it.badgesWssUrl.orEmpty(),
                        chatBaseUrl = it.chatBaseUrl.orEmpty(),
                        lmsChatWebsocketsUrl = it.lmsChatWebsocketsUrl.orEmpty(),
                        graphqlWebsocketsUrl = it.graphqlWebsocketsUrl.orEmpty()
                    )
                }
            )
        }

    /** The wards of the guardian [userId]. */
    suspend fun s(userId: String?): ApiResult<List<Ward>> =
        when (val result = roomsCall { (H as ChatApi).getWards(userId.orEmpty()) }) {
            is ApiFailure -> result
            is ApiSuccess -> ApiSuccess(
                result.data.map {
                    Ward(
                        it.userId.orEmpty(),
                        it.internalId ?: 0,
                        it.firstName.orEmpty(),
                        it.lastName.orEmpty(),
                        it.email.orEmpty(),
                        it.avatarUrl.orEmpty()
                    )
                }
            )
        }

    /** The signed-in rooms user; a failed call is tried again, [attempts] times in all. */
    suspend fun v(attempts: Int): ApiResult<RoomsUser> {
        var result: ApiResult<RoomsUser> = ApiFailure(ChatError)
        repeat(attempts) {
            result = when (val response = roomsCall { (H as ChatApi).getRoomsUser() }) {
                is ApiFailure -> response
                is ApiSuccess -> ApiSuccess(
                    response.data.let {
                        val firstName = it.firstName.orEmpty()
                        val lastName = it.lastName.orEmpty()
                        RoomsUser(
                            userId = it.userId.orEmpty(),
                            active = it.active ?: false,
                            districtId = it.districtId.orEmpty(),
                            clientId = it.clientId.orEmpty(),
                            initials = "${firstName.take(1)}${lastName.take(1)}".uppercase(),
                            firstName = firstName,
                            lastName = lastName,
                            email = it.email.orEmpty(),
                            avatarUrl = it.avatarUrl.orEmpty(),
                            updatedAt = it.updatedAt.orEmpty(),
                            archivedAt = it.archivedAt.orEmpty(),
                            timeZone = it.timeZone.orEmpty(),
                            notificationPreferences = it.notificationPreferences.orEmpty(),
                            phoneNumber = it.phoneNumber.orEmpty()
                        )
                    }
                )
            }
            if (result is ApiSuccess) return result
        }
        return result
    }

    // As the pages' remote data source, H holds the page api.

    /** The info pages of the section [sectionId] of the school [schoolId]. */
    suspend fun t(schoolId: Long, sectionId: Long): ApiResult<List<PageDTO>> =
        when (val result = roomsCall { (H as PageApi).getPages(schoolId, sectionId) }) {
            is ApiFailure -> result
            is ApiSuccess -> ApiSuccess(result.data.pages.orEmpty())
        }

    // A non-2xx status or an empty body fails with the status code, a thrown error with itself.
    private suspend fun <T> roomsCall(request: suspend () -> Response<T>): ApiResult<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) ApiSuccess(body) else ApiFailure(response.code())
    } catch (e: Exception) {
        ApiFailure(e)
    }

    // The socket factory's connect is app.socket.k (SocketFactoryConnect.kt)
    companion object
}
