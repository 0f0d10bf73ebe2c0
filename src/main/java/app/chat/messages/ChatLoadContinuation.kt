package app.chat.messages

import chat.ChatEntity

internal suspend fun ChatDependencies.chatLoad(threadId: String) {
    var resolvedChat: ChatEntity?
    chatSync.chatDao.attachParticipants(threadId).let { chatEntity ->
        resolvedChat = chatEntity
    }
    // Only a chat found in the database is changed, and a missing thread is skipped.
    resolvedChat?.let { chat ->
        // Mark the stored chat as read
        chat.unreadMessages = false
        // Clears both the unread flag and the count so the two stay consistent before writing.
        chat.unreadMessagesCount = 0
        chatSync.chatDao.updateUnreadCountDatetime(chat)
    }
}
