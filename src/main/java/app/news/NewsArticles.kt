package app.news

/**
 * totalPages is the page count of the whole result set, apart from how many articles this list
 * holds.
 */
data class NewsArticles(val articles: List<NewsArticle>, val totalPages: Int)
