/*
 * Carries one chat thread's data between screens as a parcelable value with a default for every
 * field. isGroupChat is derived from totalParticipants, and the companion turns a list item into a
 * participant through ChatUiMapper.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.chat.data.ListItem
import app.chat.models.ChatUiMapper
import app.chat.models.ParticipantUI2
import kotlinx.parcelize.Parcelize

/**
 * A chat thread as opened from a list. Callers build it positionally, so the order matters.
 */
@Keep
@Parcelize
data class ThreadUI(
    val id: String = "",
    val participants: List<ParticipantUI2> = emptyList(),
    val wards: String = "",
    val threadType: String? = null,
    val lastMessageReadAt: Long = 0L,
    val title: String? = null,
    val translateMessages: Boolean = false,
    val showTranslateBanner: Boolean = false,
    val attachmentCount: Int = 0,
    val totalParticipants: Int = 0,
    val className: String? = null,
    val authorFirstName: String? = null,
    val unreadMessages: Boolean = false,
    val threadName: String = "",
    val lastMessageAt: String = "",
    val threadCreator: String = "",
    val isMuted: Boolean = false,
    val unreadCount: Int = 0,
    val isReported: Boolean = false,
) : Parcelable {

    /**
     * More than two makes a group: 3 gives true, while 2, 1 and the default 0 give false.
     */
    val isGroupChat: Boolean
        get() = totalParticipants > 2

    companion object {
        /**
         * Only forwards to ChatUiMapper.toParticipantUi; ThreadUI adds nothing to the mapping.
         */
        fun mapParticipant(participant: ListItem): ParticipantUI2 = ChatUiMapper.toParticipantUi(participant)
    }
}
