package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.branelor.api.models.RoomsMetaResponse
import com.google.gson.annotations.SerializedName

/** One page of a thread's messages, with the page tokens either side and the thread's participants. */
@Keep
data class ChatThreadMessagesDTO(
    @SerializedName("messages")
    val messages: List<MessageDTO>? = null,
    @SerializedName(value = "next_page_token", alternate = ["nextPageToken"])
    val nextPageToken: String? = null,
    @SerializedName(value = "previous_page_token", alternate = ["previousPageToken"])
    val previousPageToken: String? = null,
    @SerializedName("meta")
    val meta: RoomsMetaResponse? = null,
    @SerializedName("participants")
    val participants: List<ParticipantDTO>? = null
)
