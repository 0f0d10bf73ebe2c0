/*
 * Exposes Datadog's submitSafe and scheduleSafe executor extensions as static methods, so Java
 * code can call them with the executor as the first argument. The file-level suppression is what
 * lets this code reach those members at all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package concurrency

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.utils.scheduleSafe
import com.datadog.android.core.internal.utils.submitSafe
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Datadog's executor helpers, which log a rejected task instead of throwing. */
object ExecutorExtensions {
    /**
     * Delegates to Datadog's submitSafe and returns its future; the result is nullable, so callers
     * must check it before waiting on or cancelling the task.
     */
    @JvmStatic
    fun submitSafe(executor: ExecutorService, operationName: String, internalLogger: InternalLogger, runnable: Runnable): Future<*>? =
        executor.submitSafe(operationName, internalLogger, runnable)

    /**
     * Same as submitSafe but runs the task once after delay in unit; the nullable scheduled future
     * needs the same check.
     */
    @JvmStatic
    fun scheduleSafe(
        executor: ScheduledExecutorService,
        operationName: String,
        delay: Long,
        unit: TimeUnit,
        internalLogger: InternalLogger,
        runnable: Runnable
    ): ScheduledFuture<*>? = executor.scheduleSafe(operationName, delay, unit, internalLogger, runnable)
}
