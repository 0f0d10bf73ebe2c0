/*
 * Completes the given TaskCompletionSource from a finished task: with the result on success, with
 * the task's exception on failure, and with an IllegalStateException when there is neither.
 */
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Passes the outcome of a finished task on to [completion].
 */
class TaskForwarder(private val completion: TaskCompletionSource<Any?>?, private val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        when {
            task.isSuccessful -> completion!!.setResult(task.result)
            exception != null -> completion!!.setException(exception)
            else -> completion!!.trySetException(IllegalStateException("Task was cancelled"))
        }
    }
}
