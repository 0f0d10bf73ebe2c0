package app.chat.sync

import app.chat.entity.ReadReceiptEntity as ParticipantLinkEntity
import app.chat.messages.messagesThreadDao
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import repository.ChatRepository

class LastReadAtSaver(
    private val repository: ChatRepository,
    private val dto: LastMessageReadAtDTO
) {
    suspend fun save() {
        // A missing thread or user id becomes an empty string, and chatDistrictId is always empty.
        val participant = ParticipantLinkEntity(
            lastMessageReadAt = com.bumptech.glide.c_2.A(dto.lastMessageReadAt),
            threadId = dto.threadId ?: "",
            messageId = "",
            userId = dto.userId ?: ""
        )
        // The write runs in one database transaction, so a failure leaves no partial update.
        RoomTransactions.runInTransaction(
            repository.messagesThreadDao.database,
            SchoolQueryCallable(13, repository.messagesThreadDao, participant)
        )
    }
}
