package errors

import results.ResultDispatcher

/** Reports error [resultCode] to [dispatcher] on the thread it is posted to; [kind] tags the report. */
class ErrorRunnable(
    @JvmField val resultCode: Int,
    @JvmField val kind: Int,
    @JvmField val dispatcher: ResultDispatcher
) : Runnable {
    override fun run() {
        dispatcher.onError(resultCode)
    }
}
