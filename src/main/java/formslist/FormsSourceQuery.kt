package formslist

import app.paging.sources.PagedFeedSource
import di.FormsDataSourceFactory

/** The search text the next source filters by. */
var FormsDataSourceFactory.query: String
    get() = first
    set(value) { first = value }

/** The last source made, invalidated when the query changes. */
val FormsDataSourceFactory.pagingSource: PagedFeedSource?
    get() = fourth
