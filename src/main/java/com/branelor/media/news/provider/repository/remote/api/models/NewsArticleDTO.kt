package com.branelor.media.news.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName as AttachmentMapper

/**
 * Kept from shrinking because fields are bound by the annotated wire names. Every field is
 * nullable with a null default, so missing keys yield null.
 */
@Keep
data class NewsArticleDTO(
    @AttachmentMapper("id")
    val id: Long? = null,
    @AttachmentMapper("title")
    val title: String? = null,
    @AttachmentMapper("content")
    val content: String? = null,
    @AttachmentMapper("content_text")
    val contentText: String? = null,
    @AttachmentMapper("time_ago")
    val timeAgo: String? = null,
    @AttachmentMapper("author")
    val author: String? = null,
    @AttachmentMapper("author_avatar")
    val authorAvatar: String? = null,
    @AttachmentMapper("cover_image")
    val coverImage: String? = null,
    @AttachmentMapper("link")
    val link: String? = null,
    @AttachmentMapper("gallery_images")
    val galleryImages: List<String>? = null
)
