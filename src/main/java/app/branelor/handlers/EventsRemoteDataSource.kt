package app.branelor.handlers

import app.result.ApiResult

/** Loads a section's events between [startDate] and [endDate]. */
interface EventsRemoteDataSource {
    suspend fun getEvents(endDate: String?, startDate: Long?, sectionId: Long): ApiResult<*>
}
