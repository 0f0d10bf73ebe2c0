package notification

import app.database.dao.BlackHatQueryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Subscribes the device to a notification group or unsubscribes it, by checking or unchecking the
 * stored group. A group that is not stored gives SubscriptionFailure(NOT_FOUND).
 */
class SubscriptionQuery(private val dao: BlackHatQueryDao) {

    suspend operator fun invoke(groupId: Long, subscribe: Boolean): Any = withContext(Dispatchers.IO) {
        val statement = if (subscribe) dao.firstStatement else dao.secondStatement
        val sql = statement.acquire()
        try {
            sql.bindLong(1, groupId)
            dao.database.beginTransaction()
            try {
                val updated = sql.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
                if (updated == 0) SubscriptionFailure(SubscriptionError.NOT_FOUND) else Unit
            } finally {
                dao.database.endTransaction()
            }
        } catch (e: Exception) {
            SubscriptionFailure(SubscriptionError.UNKNOWN)
        } finally {
            statement.release(sql)
        }
    }
}
