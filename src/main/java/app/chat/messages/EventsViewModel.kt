/*
 * Pages a school's events. The events use case, locale use case, mapper, category id and school id
 * go into six slots with an empty source slot. The pager builds a page source from these slots for
 * each generation.
 */
package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.events.GetSchoolEventsUseCase
import app.locale.GetCurrentLocaleUseCase
import app.paging.PagedListSource
import eventsmapping.EventsMapper

/** A school's events, optionally narrowed to one category. */
class EventsViewModel(
    getEventsUseCase: GetSchoolEventsUseCase,
    getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    mapper: EventsMapper,
    categoryId: Long?,
    schoolId: String?
) : ViewModel() {
    /**
     * A null categoryId or schoolId is stored as is.
     */
    val sourceFactory = SourceSlots<GetSchoolEventsUseCase, GetCurrentLocaleUseCase, EventsMapper, PagedListSource?, Long?, String?>(
        getEventsUseCase, getCurrentLocaleUseCase, mapper, null, categoryId, schoolId
    )

    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        // A new source is built on each factory call, and pages of 20 are cached in
        // viewModelScope.
        DispatchLambda(28, this).invoke() as PagingSource<Any, Any>
    }.flow.cachedIn(viewModelScope)
}
