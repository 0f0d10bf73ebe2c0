package choreography

import android.view.Choreographer
import app.runtime.MultiTaskHandler
import frames.FrameScheduler

/** Choreographer frame callback of a merged owner; [kind] 0 hands the frame time to the owner's scheduler. */
class FrameCallbackDispatcher(private val kind: Int, private val owner: MultiTaskHandler) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        when (kind) {
            0 -> (owner.primary as FrameScheduler).onFrame(frameTimeNanos)
        }
    }
}
