package com.branelor.media.combined.feed.ui

import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.feed.FeedPageState
import feed.CombinedFeedItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import organizations.Organization
import valsalin.EventParcelable
import valsalin.ValsaLinAdapter

/**
 * The combined feed's pages for the chosen filter; a new filter starts a new pager. FeedPageState
 * asks for pages by number and size, so the first load is one page of the same size.
 */
@OptIn(ExperimentalCoroutinesApi::class)
val EventParcelable.mapper: Flow<PagingData<CombinedFeedItem>>
    get() = selectedFilter.asFlow().flatMapLatest { filter ->
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
            FeedPageState(getValsaLinUseCase, (filter as? Organization)?.id)
        }.flow.map {
            @Suppress("UNCHECKED_CAST")
            it as PagingData<CombinedFeedItem>
        }
    }

/** The id of the feed item to bring into view. */
val EventParcelable.itemSelector: Flow<Long> get() = selectedItemId.asFlow()

/** The position of the loaded item with [id], -1 when it is not loaded. */
fun ValsaLinAdapter.getItemPosition(id: Long): Int = snapshot().indexOfFirst { it?.id == id }

/** Collects the flow with [block] while [owner] is at least started. */
fun <T> Flow<T>.collectWithLifecycle(owner: androidx.lifecycle.LifecycleOwner, block: suspend (T) -> Unit) =
    extensions.collectWithLifecycle(this, owner, block)
