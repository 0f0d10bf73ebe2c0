package com.google.android.gms.internal.measurement

import app.result.ApiResult
import events.EventsList

/**
 * Loads one page of a section's events, filtered by year and period.
 */
interface EventsDataSource {
    suspend fun getEvents(
        sectionId: Long,
        year: Long?,
        typePeriod: String?,
        page: Int,
        perPage: Int,
    ): ApiResult<EventsList>
}
