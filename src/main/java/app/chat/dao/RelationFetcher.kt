package app.chat.dao

import app.chat.entity.ReadReceiptEntity
import entity.MessageSender

/**
 * Fetches one batch of a relation for [ChatParticipantDao] when a key set is split into chunks:
 * kind 0 participants by thread id, kind 1 participants by user id, any other kind read receipts.
 */
class RelationFetcher(private val dao: ChatParticipantDao, private val kind: Int) : (HashMap<*, *>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: HashMap<*, *>) {
        when (kind) {
            0 -> dao.fetchParticipantsByThreadId(map as HashMap<String, ArrayList<MessageSender>>)
            1 -> dao.fetchParticipantsByUserId(map as HashMap<String, MessageSender?>)
            else -> dao.fetchReadReceiptsByThreadId(map as HashMap<String, ArrayList<ReadReceiptEntity>>)
        }
    }
}
