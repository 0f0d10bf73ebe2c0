package app.dispatch

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/** Gets [worker]'s foreground info before the worker runs; [future] completes once that is done. */
class ForegroundInfoRunner(@JvmField val worker: ListenableWorker) {

    @JvmField val future: SettableFuture<Void?> = SettableFuture.create()
}
