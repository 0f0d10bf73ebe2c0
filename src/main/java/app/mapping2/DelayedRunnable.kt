package app.mapping2

import app.concurrent.MainThreadExecutor
import java.util.concurrent.Executor

/** The main-thread executor of a [MainThreadExecutor] (kind 2): each task is posted to its main handler. */
class DelayedRunnable(private val kind: Int, private val owner: Any) : Executor {
    override fun execute(command: Runnable) {
        (owner as MainThreadExecutor).mainHandler.post(command)
    }
}
