package app.paging2

import app.chat.dao.ChatPagingSource
import dbutil.withTransaction
import paging.EventRecord
import paging.LoadResultError
import paging.PagingSourceLoadParams
import pagingutil.CountObserver
import pagingutil.CountQueryRunner
import queries.AttachmentOpener

suspend fun (ChatPagingSource).ObserveCountSuspend(
    loadParams: PagingSourceLoadParams,
): EventRecord {
    val observer = invalidationTracker
    val connection = database
    // compareAndSet makes sure the observer is added only once, even when loads run concurrently.
    if (observer.registered.compareAndSet(false, true)) {
        val tracker = connection.invalidationTracker
        tracker.addObserver(CountObserver(tracker, observer))
    }
    val totalCount = invalidationCount.get()
    return try {
        // A value of -1 means the count is unknown. Counting and loading inside one transaction
        // keep the total consistent with the rows returned.
        if (totalCount == -1) {
            connection.withTransaction {
                val query = sourceQuery.sql
                val sizeQuery = AttachmentOpener.create(
                    sourceQuery.argCount,
                    "SELECT COUNT(*) FROM ( $query )",
                )
                sizeQuery.copyArgumentsFrom(sourceQuery)
                val cursor = connection.query(sizeQuery, null)
                val newTotalCount = try {
                    // An empty cursor yields a total of 0.
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    sizeQuery.release()
                }
                // The cached total lets later loads skip the count query until it is set back to
                // -1.
                invalidationCount.set(newTotalCount)
                CountQueryRunner.runCount(
                    loadParams,
                    sourceQuery,
                    connection,
                    newTotalCount,
                    ::convertRows,
                )
            }
        } else {
            loadWithCount(loadParams, totalCount)
        }
    } catch (e: Exception) {
        LoadResultError(e)
    }
}
