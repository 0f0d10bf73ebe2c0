@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jobs

import app.runtime.AnyDataWriter
import app.runtime.MultiTaskHandler

/** A runnable that applies its owner to [argument]; [kind] picks the action (6: write the element). */
class ArgumentRunnable(private val kind: Int, private val owner: MultiTaskHandler, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (owner.primary as AnyDataWriter).write(argument)
        }
    }
}
