package app.chat.messages

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.models.MessageUI

/**
 * The chat view models' message mapper: a shown message back to the domain model (the senders'
 * toMessage). A thread's rows are built by MessageUiMapper.
 */
class MessageMapper {
    fun toMessage(message: MessageUI): Message = app.chat.messages.toMessage(message)
}
