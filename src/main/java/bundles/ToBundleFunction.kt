package bundles

import androidx.media3.common.text.Cue
import com.google.common.base.Function

/** Turns one element into its Bundle; kind 7 is a cue's serializable bundle. */
class ToBundleFunction(val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = when (kind) {
        7 -> (input as Cue).toSerializableBundle()
        else -> throw IllegalStateException("kind $kind")
    }
}
