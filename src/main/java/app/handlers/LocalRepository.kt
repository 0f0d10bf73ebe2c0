package app.handlers

import app.remote.RemoteMapper
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.branelor.media.events.provider.repository.remote.api.EventsApi
import com.google.android.gms.internal.measurement.EventsDataSource
import events.EventsList

/**
 * Several small repositories merged into one class by the shrinker: each holds the service or
 * source it reads from in [source] and its mapper or settings in [mapper].
 */
class LocalRepository(val source: Any?, val mapper: Any?) : EventsDataSource {

    /**
     * As the events repository (ServiceProvider.createImageEditorHost): [source] is the events api and
     * [mapper] the events mapper. A non-2xx status or an empty body fails with the status code, a
     * thrown error with itself.
     */
    override suspend fun getEvents(sectionId: Long, year: Long?, typePeriod: String?, page: Int, perPage: Int): ApiResult<EventsList> {
        val response = try {
            (source as EventsApi).getEvents(sectionId, year, typePeriod, page, perPage)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            return ApiFailure(e)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return ApiFailure(response.code())
        return ApiSuccess((mapper as RemoteMapper).toEventsList(body))
    }
}
