/*
 * One file attached to a chat message; thumbnail defaults to an empty string.
 */
package com.branelor.chat.provider.domain.models

data class MessageAttachment(
    val id: String,
    val altText: String,
    val fileName: String,
    val mimeType: String,
    val url: String,
    val isFlagged: Boolean,
    val thumbnail: String = ""
)
