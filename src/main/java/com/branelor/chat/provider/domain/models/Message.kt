package com.branelor.chat.provider.domain.models

import app.chat.entity.ReadReceiptEntity
import app.chat.models.ListItem
import app.chat.models.MessageType
import app.chat.models.Translation
import model.Association
import model.ResourceType

data class Message(
    val id: String,
    val deliveryId: String = "",
    val chatThreadId: String,
    val createdAt: String,
    val createdBy: ListItem,
    val association: Association = Association("", "", ResourceType.RESOURCE_TYPE_UNSPECIFIED),
    val messageAttachments: List<MessageAttachment>,
    val content: String,
    val status: Int,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetails = FlagDetails(Reporter("", "", "", "", ""), "", "", "", ""),
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val visibility: String = "",
    val translation: Translation = Translation(),
    // True when every other participant has read past this message
    val isRead: Boolean = false,
    // The thread's read receipts as last stored with the message
    val readReceipts: List<ReadReceiptEntity> = emptyList()
)
