package queries

import androidx.room.RoomSQLiteQuery

/** RoomSQLiteQuery.acquire under the shrinker's name, with its arguments in the order the caller gives them. */
object AttachmentOpener {
    fun create(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
