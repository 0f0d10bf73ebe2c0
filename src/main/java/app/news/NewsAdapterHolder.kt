package app.news

import news.NewsViewModel

/** Owner of the news list's click handling: article clicks navigate through [viewModel]. */
interface NewsAdapterHolder {
    val viewModel: NewsViewModel
}
