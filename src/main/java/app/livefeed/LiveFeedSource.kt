package app.livefeed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.FormSection
import app.model.School
import app.paging.sources.PagedFeedSource
import di.LiveFeedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import livefeedmapping.LiveFeedMapper
import mediausecases.GetLiveFeedListUseCase

/** A live feed source for the section [schoolAndSection] holds when a page loads; kept as current. */
fun LiveFeedState.create(schoolAndSection: Flow<Pair<School, FormSection>>): PagingSource<Any, Any> =
    LiveFeedSource(this, schoolAndSection).also { currentSource = it }

/** Pages the live feed of the current section through the shared feed source. */
class LiveFeedSource(
    private val state: LiveFeedState,
    private val schoolAndSection: Flow<Pair<School, FormSection>>,
) : PagingSource<Any, Any>() {

    override fun getRefreshKey(state: PagingState<Any, Any>): Any? = null

    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, Any> {
        val section = schoolAndSection.first().second
        return PagedFeedSource(
            getLiveFeedListUseCase = state.source as GetLiveFeedListUseCase,
            mapper = state.mapper as LiveFeedMapper,
            query = state.filterId ?: section.id
        ).load(params)
    }
}
