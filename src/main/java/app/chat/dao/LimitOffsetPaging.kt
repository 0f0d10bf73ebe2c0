/*
 * Pages a Room query by row position. queryDatabase wraps the source query's SQL in LIMIT/OFFSET,
 * copies its bound arguments, converts the cursor's rows with the caller's function and returns a
 * Page whose keys are row offsets. The caller passes itemCount, the query's total row count, which
 * bounds the keys and the itemsAfter count. ChatInvalidationObserver, once added to Room's
 * InvalidationTracker, invalidates its paging source when any watched table changes.
 */
package app.chat.dao

import androidx.paging.PagingSource
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import java.util.concurrent.atomic.AtomicBoolean

/** Invalidates the paging source when one of its tables changes; [registered] is set once it is added to the tracker (ObserveCountSuspend). */
class ChatInvalidationObserver(tables: Array<String>, val source: PagingSource<*, *>) :
    InvalidationTracker.Observer(tables) {
    val registered = AtomicBoolean(false)

    override fun onInvalidated(tables: Set<String>) {
        source.invalidate()
    }
}

/** Row-offset paging over a Room query: pages are the query wrapped in LIMIT/OFFSET. */
object LimitOffsetPaging {
    val INVALID: PagingSource.LoadResult<Any, Any> = PagingSource.LoadResult.Invalid()

    fun <V : Any> queryDatabase(
        params: PagingSource.LoadParams<Int>,
        sourceQuery: RoomSQLiteQuery,
        db: RoomDatabase,
        itemCount: Int,
        convertRows: (Cursor) -> List<V>
    ): PagingSource.LoadResult<Int, V> {
        val key = params.key ?: 0
        // A prepend near the start loads only the rows before key, so no row repeats: key 5 with
        // loadSize 20 gives limit 5 and offset 0.
        val limit = if (params is PagingSource.LoadParams.Prepend && key < params.loadSize) key else params.loadSize
        // A refresh key at or past the end falls back to the last full page: itemCount 50,
        // loadSize 20 and key 60 give offset 30.
        val offset = when (params) {
            is PagingSource.LoadParams.Prepend -> if (key < params.loadSize) 0 else key - params.loadSize
            is PagingSource.LoadParams.Append -> key
            is PagingSource.LoadParams.Refresh ->
                if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
        }
        val pageQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset", sourceQuery.argCount
        )
        pageQuery.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(pageQuery)
        val data: List<V>
        try {
            data = convertRows(cursor)
        } finally {
            // The cursor is closed and the query released even if convertRows throws.
            cursor.close()
            pageQuery.release()
        }
        val nextPos = offset + data.size
        // A short page or one that reaches itemCount ends appending: offset 40 with 10 rows and
        // itemCount 50 gives nextPos 50, so nextKey is null.
        val nextKey = if (data.isEmpty() || data.size < limit || nextPos >= itemCount) null else nextPos
        // The next prepend loads the rows before this page's first row.
        val prevKey = if (offset <= 0 || data.isEmpty()) null else offset
        return PagingSource.LoadResult.Page(data, prevKey, nextKey, offset, maxOf(0, itemCount - nextPos))
    }
}
