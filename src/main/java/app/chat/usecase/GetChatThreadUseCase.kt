/*
 * Fetches one thread through the chat repository and maps the returned model ChatThread into the
 * thread list's Chat. Only after a SuccessState fetch is the signed-in user looked up, since the
 * user's id is needed only to pick the translation setting. ChatThreadResult has two outcomes:
 * ChatSuccess with the mapped chat, or ChatThreadFailure.
 */
package app.chat.usecase

import app.chat.data.Chat
import app.chat.data.ListItem
import app.result.dataOrNull
import app.state.SuccessState
import model.ChatThread
import repository.ChatRepository
import rooms.GetRoomsUser

/** The result of loading one chat thread. */
sealed interface ChatThreadResult

data class ChatSuccess(val chat: Chat) : ChatThreadResult

/**
 * One shared object for every non-success fetch; it carries no cause.
 */
object ChatThreadFailure : ChatThreadResult

/** Loads a chat thread from the server, stores it, and gives it as the thread list shows it. */
class GetChatThreadUseCase(val chatRepository: ChatRepository, val getRoomsUser: GetRoomsUser) {

    suspend operator fun invoke(threadId: String): ChatThreadResult {
        val result = chatRepository.fetchThread(threadId, emptyList())
        // Any state other than SuccessState ends here, before the user lookup runs.
        if (result !is SuccessState) return ChatThreadFailure
        // Assumes the success data is a model ChatThread; any other data would throw
        // ClassCastException.
        val thread = result.data as ChatThread
        // With no signed-in user the id is empty, so the translation lookup below only matches a
        // participant whose userId is empty, else falls back to false.
        val userId = getRoomsUser().dataOrNull()?.userId ?: ""
        // The last message feeds timeAgo, lastMessage, the flag fields and visibility. Wards drop
        // empty strings, e.g. participant wards "", "A" give ["A"].
        val lastMessage = thread.lastMessageSent
        return ChatSuccess(
            Chat(
                id = thread.id,
                title = thread.title,
                attachmentCount = thread.attachmentCount,
                timeAgo = lastMessage.createdAt,
                unreadMessages = thread.unreadMessages,
                unreadMessagesCount = thread.unreadMessagesCount,
                participants = thread.participants.map {
                    // Each participant keeps only these six fields, passed by position.
                    ListItem(it.id, it.avatarUrl, it.firstName, it.lastName, it.participantType, it.lastMessageReadAt)
                },
                lastMessage = lastMessage.content,
                totalParticipants = thread.totalParticipantsCount,
                flaggedMessageCount = thread.flaggedMessageCount,
                isFlagged = lastMessage.isFlagged,
                wards = thread.participants.map { it.wards }.filter { it.isNotEmpty() },
                sentBy = thread.createdBy,
                threadType = thread.threadType,
                lastMessageReadAt = thread.lastMessageReadAt,
                // Translation is the signed-in user's own setting in the thread
                translateMessages = thread.participants.firstOrNull { it.userId == userId }?.visibleTranslation ?: false,
                showTranslateBanner = thread.showTranslationBanner,
                resolutionType = lastMessage.flagDetails.resolutionType.orEmpty(),
                flagStatus = lastMessage.flagDetails.status.orEmpty(),
                visibility = lastMessage.visibility
            )
        )
    }
}
