package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValsaLinResponse(
    @field:SerializedName("id")
    val id: Long? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("content")
    val content: String? = null,

    @field:SerializedName("content_text")
    val contentText: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("time_ago")
    val timeAgo: String? = null,

    @field:SerializedName("author")
    val author: String? = null,

    @field:SerializedName("author_avatar")
    val authorAvatar: String? = null,

    @field:SerializedName("cover_image")
    val coverImage: String? = null,

    @field:SerializedName("link")
    val link: String? = null,

    @field:SerializedName("source")
    val source: String? = null,

    @field:SerializedName("gallery_images")
    val galleryImages: List<String>? = null,

    @field:SerializedName("image_large")
    val imageLarge: String? = null
)
