package com.branelor.media.news.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import serialization.JsonName as AttachmentMapper

/**
 * Absent articles or meta decode as null, not empty.
 */
@Keep
data class NewsArticlesResponse(
    @AttachmentMapper("articles")
    val articles: List<NewsArticleDTO>? = null,
    @AttachmentMapper("meta")
    val meta: MetaResponse? = null
)
