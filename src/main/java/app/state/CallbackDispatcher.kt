package app.state

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * One dispatcher type serves two callers; kind picks the branch and fixes how target is cast.
 */
class CallbackDispatcher : Observer<Any?> {

    val target: Any
    val kind: Int

    constructor(onEventUnhandledContent: (Any?) -> Unit) {
        kind = 0
        target = onEventUnhandledContent
    }
    constructor(fragment: DialogFragment) {
        kind = 1
        target = fragment
    }

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // Each event's content is handed on once; an already handled event or null yields
                // nothing.
                val unit = (o as Event<*>?)?.getContentIfNotHandled()
                if (unit != null)
                    (target as (Any?) -> Unit).invoke(unit)
            }
            else -> {
                val e = o as LifecycleOwner?
                if (e != null) {
                    val viewRef = target as DialogFragment
                    // Only when K0 is set is the fragment's view moved into O0; a view that
                    // already has a parent throws instead.
                    if (viewRef.showsDialog) {
                        val view = viewRef.requireView()
                        if (view.parent != null) throw IllegalStateException("DialogFragment can not be attached to a container view")
                        if (viewRef.dialog != null) {
                            if (Log.isLoggable("FragmentManager", Log.DEBUG))
                                Log.d("FragmentManager", "DialogFragment $this setting the content view on ${viewRef.dialog}")
                            viewRef.dialog?.setContentView(view)
                        }
                    }
                }
            }
        }
    }
}
