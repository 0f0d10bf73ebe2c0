package app.chat.sync

import app.chat.dao.ChatParticipantDao
import app.chat.entity.ReadReceiptEntity
import java.util.concurrent.Callable

/**
 * Stores one read receipt with the dao's insert adapter of the same [mode] (13 is the
 * ReadReceiptEntity adapter, replacing the row of the same thread and user).
 */
class SchoolQueryCallable(
    val mode: Int,
    private val dao: ChatParticipantDao,
    private val receipt: ReadReceiptEntity
) : Callable<Unit> {
    override fun call() {
        val database = dao.database
        database.beginTransaction()
        try {
            dao.firstInsertAdapter.insert(receipt)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
