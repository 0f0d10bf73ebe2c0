package di

import app.chat.messages.SourceSlots
import app.flow.FormsUiMapper
import app.paging.sources.PagedFeedSource
import formsusecases.GetFormsOnFormPageUseCase

/**
 * What the forms list's paged sources are made from, in the order DispatchLambda case 3 reads
 * them: the query, the use case, the mapper, and the last source made (kept so a new query can
 * invalidate it).
 */
typealias FormsDataSourceFactory = SourceSlots<String, GetFormsOnFormPageUseCase, FormsUiMapper, PagedFeedSource?, Unit, Unit>
