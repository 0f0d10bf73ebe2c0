package app.state

import android.util.Log
import androidx.fragment.app.DialogFragment
import c2.F_2
import c2.U_2
import Qk.k_2

/**
 * One dispatcher type serves two callers; kind picks the branch and fixes how target is cast.
 */
class CallbackDispatcher : U_2 {

    val target: Any
    val kind: Int

    constructor(onEventUnhandledContent: k_2) {
        kind = 0
        target = onEventUnhandledContent
    }
    constructor(fragment: DialogFragment) {
        kind = 1
        target = fragment
    }

    override fun a(o: Any?) {
        when (kind) {
            0 -> {
                // Each event's content is handed on once; an already handled event or null yields
                // nothing.
                val unit = (o as Event<*>?)?.getContentIfNotHandled()
                if (unit != null)
                    (target as k_2).invoke(unit)
            }
            else -> {
                val e = o as F_2?
                if (e != null) {
                    val viewRef = target as DialogFragment
                    // Only when K0 is set is the fragment's view moved into O0; a view that
                    // already has a parent throws instead.
                    if (viewRef.K0) {
                        val view = viewRef.e0()
                        if (view.parent != null) throw IllegalStateException("DialogFragment can not be attached to a container view")
                        if (viewRef.O0 != null) {
                            if (Log.isLoggable("FragmentManager", Log.DEBUG))
                                Log.d("FragmentManager", "DialogFragment $this setting the content view on ${viewRef.O0}")
                            viewRef.O0.setContentView(view)
                        }
                    }
                }
            }
        }
    }
}
