package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** When a participant last read a thread (epoch millis); also arrives as a socket read receipt. */
@Keep
data class LastMessageReadAtDTO(
    @SerializedName("threadId")
    val threadId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("lastMessageReadAt")
    val lastMessageReadAt: Long? = null
)
