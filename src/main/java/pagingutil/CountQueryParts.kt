@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pagingutil

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.chat.dao.LimitOffsetPaging

/* room-paging's LimitOffsetPagingSource helpers under the shrinker's names. */

// The weak observer room registers for a paging source (InvalidationTracker.WeakObserver)
fun CountObserver(tracker: InvalidationTracker, delegate: InvalidationTracker.Observer): InvalidationTracker.Observer =
    InvalidationTracker.WeakObserver(tracker, delegate)

object CountQueryRunner {
    // room-paging's queryDatabase: one page of the query with LIMIT/OFFSET, after the total is known
    fun runCount(
        params: PagingSource.LoadParams<Int>,
        sourceQuery: RoomSQLiteQuery,
        db: RoomDatabase,
        itemCount: Int,
        convertRows: (Cursor) -> List<Any>,
    ): PagingSource.LoadResult<Int, Any> = LimitOffsetPaging.queryDatabase(params, sourceQuery, db, itemCount, convertRows)
}
