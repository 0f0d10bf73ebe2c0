package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/** Follows the whole process: the app is in the foreground while any of its activities is started. */
class AppLifecycleObserver : DefaultLifecycleObserver {

    var isInForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
        Timber.d("App in foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
        Timber.d("App in background")
    }
}
