package di

import androidx.paging.PagingSource

/**
 * Builds a feed's paging sources: the feed's use case or repository ([source]) and the mapper or
 * callbacks its items go through ([mapper]).
 */
class LiveFeedState(val source: Any?, val mapper: Any?) {
    /** The source last built from this state, so a refresh can invalidate it. */
    var currentSource: PagingSource<*, *>? = null

    /** The section chosen in the feed's filter; null shows the current section's feed. */
    var filterId: Long? = null
}
