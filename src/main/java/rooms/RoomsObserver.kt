package rooms

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.branelor.app.main.activity.MainActivity

/** Calls [onStarted] when the activity comes to the foreground and [onStopped] when it leaves. */
class RoomsObserver(
    private val activity: MainActivity,
    private val onStarted: (MainActivity) -> Unit,
    private val onStopped: (MainActivity) -> Unit
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = onStarted(activity)

    override fun onStop(owner: LifecycleOwner) = onStopped(activity)
}
