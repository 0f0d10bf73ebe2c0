package app.chat.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

/**
 * A query as a flow: the callable runs in a transaction at collection and again whenever one of
 * [tableNames] changes; [cancellationSignal], when given, is cancelled as collection ends.
 */
fun <R> RoomFlow(
    database: RoomDatabase,
    tableNames: Array<String>,
    callable: Callable<R>,
    cancellationSignal: CancellationSignal?
): Flow<R> =
    CoroutinesRoom.createFlow(database, true, tableNames, callable)
        .onCompletion { cancellationSignal?.cancel() }
