package app.chat.usecase

import com.branelor.chat.provider.domain.models.Message

/** The outcome of sending a chat message. */
sealed interface SendMessageResult

data class MessageSent(val message: Message) : SendMessageResult

object EmptyErrorResult : SendMessageResult
