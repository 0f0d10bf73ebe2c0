package app.chat.models

import app.chat.messages.ParticipantNameTransform

data class ChatUI(
    val id: String,
    val title: String,
    val attachmentCount: String,
    val timeAgo: String,
    val unreadMessages: Boolean,
    val unreadMessagesCount: Int,
    val participants: List<ParticipantUI2>,
    val lastMessage: String,
    val totalParticipants: Int,
    val flaggedMessageCount: Int,
    val isFlagged: Boolean,
    val wards: List<String>,
    val sentBy: String,
    val threadType: String,
    val lastMessageReadAt: Long,
    val translateMessages: Boolean,
    val showTranslateBanner: Boolean,
    val resolutionType: String,
    val flagStatus: String,
    val visibility: String
) {
    val participantNames: String = participants.joinToString(transform = ParticipantNameTransform(9))
    val avatar: String
    val roleResId: Int
    val displayName: String
    val titleHead: String
    val firstAvatar: String

    init {
        // The title is split on commas with no trimming; "A, B" gives a last part " B" that
        // matches no fullName.
        val titleParts = title.split(",")
        val firstParticipant = participants.firstOrNull()
        // A participant matches only when "first last" equals the last title part exactly.
        val matchingParticipant = participants.firstOrNull { it.fullName() == titleParts.lastOrNull() }

        avatar = matchingParticipant?.avatar ?: ""
        // With no matching participant the role falls back to the same resource that the mapper
        // gives staff.
        roleResId = matchingParticipant?.role ?: 2132018002
        // When no participant matches, the raw last title part is shown instead; split always
        // yields at least one part.
        displayName = matchingParticipant?.fullName() ?: titleParts.lastOrNull() ?: ""
        titleHead = titleParts.firstOrNull() ?: ""
        firstAvatar = firstParticipant?.avatar ?: ""
    }
}
