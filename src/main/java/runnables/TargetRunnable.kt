/*
 * Runs work on a MultiTaskHandler chosen by kind; kind 13 blocks on the handler's reference queue
 * and hands each cleared resource reference back to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runnables

import app.runtime.MultiTaskHandler
import com.bumptech.glide.load.engine.ActiveResources
import java.lang.ref.ReferenceQueue

/** A runnable that works on its target; [kind] 13 drains the target's cleared resource references. */
class TargetRunnable(private val kind: Int, private val target: MultiTaskHandler) : Runnable {
    override fun run() {
        when (kind) {
            13 -> {
                val queue = target.primary as ReferenceQueue<*>
                while (true) {
                    try {
                        target.onReferenceCleared(queue.remove() as ActiveResources.ResourceWeakReference)
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag the exception cleared, so the thread's owner
                        // still sees it, then ends the loop.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
        }
    }
}
