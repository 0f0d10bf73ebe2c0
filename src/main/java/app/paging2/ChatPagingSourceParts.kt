package app.paging2

import androidx.paging.PagingSource
import app.chat.dao.ChatPagingSource

/* ChatPagingSource's members under the names ObserveCountSuspend (room-paging's load) reads. */

// The invalidation observer, registered once
val ChatPagingSource.invalidationTracker get() = observer

// A page of the query once the total row count is known
fun ChatPagingSource.loadWithCount(params: PagingSource.LoadParams<Int>, itemCount: Int): PagingSource.LoadResult<Int, Any> =
    ChatPagingSource.queryDatabase(this, params, itemCount)
