package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chat thread as the chat service sends it, with its participants and last message. */
@Keep
data class ChatThreadDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("termId")
    val termId: String? = null,
    @SerializedName("classId")
    val classId: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("attachmentCount")
    val attachmentCount: String? = null,
    @SerializedName("lastMessageSent")
    val lastMessageSent: MessageDTO? = null,
    @SerializedName("participants")
    val participants: List<ParticipantDTO>? = null,
    @SerializedName("unreadMessages")
    val unreadMessages: Boolean? = null,
    @SerializedName("unreadMessagesCount")
    val unreadMessagesCount: Int? = null,
    @SerializedName("totalParticipantsCount")
    val totalParticipantsCount: Int? = null,
    @SerializedName("flaggedMessageCount")
    val flaggedMessageCount: Int? = null,
    @SerializedName("createdBy")
    val createdBy: String? = null,
    @SerializedName("showTranslateBanner")
    val showTranslateBanner: Boolean? = null,
    @SerializedName("threadType")
    val threadType: String? = null
)
