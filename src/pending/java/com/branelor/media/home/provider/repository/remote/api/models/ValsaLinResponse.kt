package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import li.b_2

@Keep
data class ValsaLinResponse(
    @field:b_2("id")
    val id: Long? = null,

    @field:b_2("title")
    val title: String? = null,

    @field:b_2("content")
    val content: String? = null,

    @field:b_2("content_text")
    val contentText: String? = null,

    @field:b_2("status")
    val status: String? = null,

    @field:b_2("time_ago")
    val timeAgo: String? = null,

    @field:b_2("author")
    val author: String? = null,

    @field:b_2("author_avatar")
    val authorAvatar: String? = null,

    @field:b_2("cover_image")
    val coverImage: String? = null,

    @field:b_2("link")
    val link: String? = null,

    @field:b_2("source")
    val source: String? = null,

    @field:b_2("gallery_images")
    val galleryImages: List<String>? = null,

    @field:b_2("image_large")
    val imageLarge: String? = null
)
