package dbutil

import androidx.room.RoomDatabase
import androidx.room.withTransaction as roomWithTransaction

/** room-ktx's RoomDatabase.withTransaction under the name the paging copy imports. */
suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R = roomWithTransaction(block)
