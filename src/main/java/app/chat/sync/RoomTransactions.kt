package app.chat.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Runs a chat database write off the caller's thread, inside one Room transaction. */
object RoomTransactions {
    suspend fun <R> runInTransaction(database: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, true, callable)
}
