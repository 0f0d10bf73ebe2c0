package news

import app.branelor.handlers.NewsArticlesUseCase
import app.paging.sources.PagedFeedSource
import uimapping.NewsMapper

/**
 * Makes the news screen's paged article sources; [filterId] is the chosen date filter (null loads
 * every article). The last source made is kept so a refresh or a new filter can invalidate it.
 */
class NewsDataSourceFactory(
    private val getNewsArticlesUseCase: NewsArticlesUseCase,
    private val mapper: NewsMapper,
) {
    var filterId: Long? = null

    var currentSource: PagedFeedSource? = null

    fun create(): PagedFeedSource =
        PagedFeedSource(getNewsArticlesUseCase, mapper, filterId).also { currentSource = it }
}
