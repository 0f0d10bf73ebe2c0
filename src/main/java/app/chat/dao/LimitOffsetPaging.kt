package app.chat.dao

import androidx.paging.PagingSource
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import java.util.concurrent.atomic.AtomicBoolean

/** Invalidates the paging source when one of its tables changes; registers itself once. */
class ChatInvalidationObserver(tables: Array<String>, val source: PagingSource<*, *>) :
    InvalidationTracker.Observer(tables) {
    val registered = AtomicBoolean(false)

    override fun onInvalidated(tables: Set<String>) {
        source.invalidate()
    }

    fun registerIfNecessary(db: RoomDatabase) {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(this)
        }
    }
}

/** Row-offset paging over a Room query: pages are the query wrapped in LIMIT/OFFSET. */
object LimitOffsetPaging {
    val INVALID: PagingSource.LoadResult<Any, Any> = PagingSource.LoadResult.Invalid()

    /** Runs on the query dispatcher; the first load counts the rows inside a transaction. */
    fun load(source: ChatPagingSource, params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Any> {
        source.observer.registerIfNecessary(source.database)
        val count = source.invalidationCount.get()
        if (count != -1) return ChatPagingSource.queryDatabase(source, params, count)
        return source.database.runInTransaction<PagingSource.LoadResult<Int, Any>> {
            val total = queryItemCount(source.sourceQuery, source.database)
            source.invalidationCount.set(total)
            queryDatabase(params, source.sourceQuery, source.database, total, source::convertRows)
        }
    }

    fun queryItemCount(sourceQuery: RoomSQLiteQuery, db: RoomDatabase): Int {
        val countQuery = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount
        )
        countQuery.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(countQuery)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            countQuery.release()
        }
    }

    fun <V : Any> queryDatabase(
        params: PagingSource.LoadParams<Int>,
        sourceQuery: RoomSQLiteQuery,
        db: RoomDatabase,
        itemCount: Int,
        convertRows: (Cursor) -> List<V>
    ): PagingSource.LoadResult<Int, V> {
        val key = params.key ?: 0
        val limit = if (params is PagingSource.LoadParams.Prepend && key < params.loadSize) key else params.loadSize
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
            cursor.close()
            pageQuery.release()
        }
        val nextPos = offset + data.size
        val nextKey = if (data.isEmpty() || data.size < limit || nextPos >= itemCount) null else nextPos
        val prevKey = if (offset <= 0 || data.isEmpty()) null else offset
        return PagingSource.LoadResult.Page(data, prevKey, nextKey, offset, maxOf(0, itemCount - nextPos))
    }
}
