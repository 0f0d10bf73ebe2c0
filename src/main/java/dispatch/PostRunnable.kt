package dispatch

import decoding.FilterSelectedCallback

/** Runs [callback] with [source] on the thread it is posted to; [kind] tags the post. */
class PostRunnable(
    @JvmField val source: Any?,
    @JvmField val callback: FilterSelectedCallback,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        callback.onFilterSelected(source)
    }
}
