package com.branelor.media.news.ui.model

import java.io.Serializable

/** A news article as listed and opened on screen; parsedContent is the article text (a combined feed article's is its HTML body). */
data class NewsUI(
    val id: Long,
    val title: String,
    val content: String,
    val parsedContent: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val galleryImages: List<String>
) : Serializable {
    /** Embedded frames (videos, forms) need the web view at the sheet's full height. */
    val shouldOpenFullScreen: Boolean
        get() = content.contains("<iframe", ignoreCase = true)
}
