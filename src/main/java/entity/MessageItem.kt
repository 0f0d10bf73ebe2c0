package entity

import app.chat.entity.ReadReceiptEntity

/** A stored message with its sender and the read receipts of its thread. */
data class MessageItem(
    val message: MessageEntity?,
    val sender: MessageSender?,
    val participants: List<ReadReceiptEntity>
)
