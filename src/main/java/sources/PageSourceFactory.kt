package sources

import androidx.paging.PagingSource
import lists.PagedListViewModel

/** The paging source factory of a pager: each call builds a new source of [key] from [viewModel] (kind 2: a keyed list). */
class PageSourceFactory(
    private val viewModel: PagedListViewModel,
    private val key: Pair<*, *>,
    val kind: Int
) : () -> PagingSource<Any, Any> {
    override fun invoke(): PagingSource<Any, Any> = viewModel.pagingSource(key)
}
