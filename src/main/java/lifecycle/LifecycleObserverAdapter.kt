/*
 * Observes a lifecycle and, on its ON_CREATE event, gives the back-press dispatcher the activity's
 * back-invoked dispatcher; every other event passes without effect.
 */
package lifecycle

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands the activity's back-invoked dispatcher to [dispatcher] once the activity is created.
 */
class LifecycleObserverAdapter(
    private val kind: Int,
    private val dispatcher: OnBackPressedDispatcher,
    private val activity: ComponentActivity
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
        }
    }
}
