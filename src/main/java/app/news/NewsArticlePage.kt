package app.news

// One page of a news section's articles with the section's page count
data class NewsArticlePage(val totalPages: Int, val articles: List<NewsArticle>)
