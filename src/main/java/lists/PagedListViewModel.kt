package lists

import androidx.paging.PagingSource

/** A view model whose list is paged: it builds the paging source for the list of [key]. */
interface PagedListViewModel {
    fun pagingSource(key: Pair<*, *>): PagingSource<Any, Any>
}
