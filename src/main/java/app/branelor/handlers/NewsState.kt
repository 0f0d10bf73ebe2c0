package app.branelor.handlers

import app.news.NewsCache
import app.news.sink.NewsSink
import app.news.source.NewsSource

class NewsState(val source: NewsSource, val sink: NewsSink, val cache: NewsCache)
