package app.chat.sync

import app.chat.models.ListItem
import chat.mapper.ChatMapper
import chatremote.ChatApi
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import entity.MessageEntity
import entity.MessageItem
import entity.MessageSender
import repository.ChatRepository

/** The read-status calls go to the chat service's api. */
val ChatRepository.syncApi: ChatApi get() = api

/** The stored message row of a message item. */
val MessageItem.entity: MessageEntity? get() = message

val MessageSender.id: String get() = senderId

/** The translated text of a translate reply. */
val TranslateMessageResponseDTO.text: String get() = content

/** A stored participant as a chat member. */
fun ChatMapper.toMessageSender(participant: MessageSender?): ListItem = toListItem(participant)

/** The message translated into [language], as a flow of one result. */
fun ChatRepository.translate(messageId: String, language: String) = translateMessage(messageId, language)

/** Reloads the newest page of the thread's messages, storing them and their senders. */
suspend fun ChatRepository.refreshThread(chatThreadId: String) {
    loadMessageThread(chatThreadId, null, 20L, null)
}
