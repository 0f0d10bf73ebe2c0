/*
 * Fetches a school's home feed and maps its three lists and its meta into HomeFeedData, replacing
 * null fields with empty strings, zeros or false. An exception from the call becomes
 * ApiFailure(ChatError), and a failed response or a missing body becomes an ApiFailure carrying
 * the HTTP code, so callers get a result instead of an exception.
 */
package com.branelor.media.home.provider.repository.remote

import app.menu.DiningMenu
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError
import com.branelor.media.home.provider.repository.remote.api.HomeApi
import com.branelor.media.home.provider.repository.remote.api.models.EventResponse
import com.branelor.media.home.provider.repository.remote.api.models.ValsaLinResponse
import feed.CombinedFeedItem
import feed.HomeEvent
import feed.HomeFeedData
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

/** Reads a school's home feed from the server and turns the reply into [HomeFeedData]. */
class HomeRemoteDataSource(private val api: HomeApi) {

    suspend fun getHomeFeed(schoolId: Long): ApiResult<HomeFeedData> {
        val response = try {
            api.getHomeFeed(schoolId)
        } catch (e: Exception) {
            return ApiFailure(ChatError)
        }
        val body = response.body()
        // A status outside 2xx, or a success without a body, fails with the HTTP status code.
        if (!response.isSuccessful || body == null) return ApiFailure(response.code())
        val home = body.home
        // Each dining menu's id is its index in the reply, so ids run 0, 1, 2 in reply order, and
        // its last three fields stay empty.
        return ApiSuccess(
            HomeFeedData(
                valsaLin = home?.valsaLin.orEmpty().map { it.toFeedItem() },
                events = home?.events.orEmpty().map { it.toEvent() },
                // The reply's menus carry only the meals: the first is today's
                diningMenus = home?.menus.orEmpty().mapIndexed { index, menu ->
                    DiningMenu(index.toLong(), menu.breakfast ?: "", menu.lunch ?: "", menu.dinner ?: "", "", "", "")
                },
                meta = body.meta,
            )
        )
    }

    /**
     * The description uses contentText when it is not blank, then status, then an empty string;
     * imageUrl likewise falls back from coverImage to imageLarge.
     */
    private fun ValsaLinResponse.toFeedItem() = CombinedFeedItem(
        id = id ?: 0L,
        type = source ?: "",
        title = title ?: "",
        // A live post's text is its status; an article's is its plain text
        description = contentText?.takeIf { it.isNotBlank() } ?: status ?: "",
        headline = title ?: "",
        body = content ?: "",
        imageUrl = coverImage ?: imageLarge ?: "",
        url = link ?: "",
        author = author ?: "",
        publishedDate = timeAgo ?: "",
        newsAttachments = galleryImages.orEmpty(),
    )

    private fun EventResponse.toEvent() = HomeEvent(
        id ?: 0L, title ?: "", venue ?: "", allDay ?: false, startAt.toDateTime(), endAt.toDateTime(), customSectionId ?: 0L,
    )

    /**
     * A null date, or one that ISO zoned parsing rejects (for example one without an offset),
     * gives null instead of failing the whole feed.
     */
    private fun String?.toDateTime(): ZonedDateTime? = try {
        this?.let { ZonedDateTime.parse(it) }
    } catch (e: DateTimeParseException) {
        null
    }
}
