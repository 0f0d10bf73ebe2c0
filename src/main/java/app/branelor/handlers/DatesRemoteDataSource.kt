package app.branelor.handlers

import app.result.ApiResult

/** Loads the days of a month that have events in a section, from [startDate] on when one is given. */
interface DatesRemoteDataSource {
    suspend fun getDates(year: Int, month: Int, sectionId: Long, startDate: Long?): ApiResult<*>
}
