package formslist

import app.paging.sources.PagedFeedSource
import di.FormsDataSourceFactory

/** A new source for the current query; it is kept in the factory so it can be invalidated. */
fun FormsDataSourceFactory.create(): PagedFeedSource =
    PagedFeedSource(second, third, first).also { fourth = it }
