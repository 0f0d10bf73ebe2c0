/*
 * As activity lifecycle callbacks, logs each lifecycle event of every activity at debug level
 * through Timber, by the activity's simple class name. On resume it also sets the Crashlytics key
 * current_activity, so a crash report names the last resumed activity. Saving instance state is
 * not logged.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Logs each activity's lifecycle and tags crash reports with the activity on screen. */
class ActivityLifecycleTracker(val application: Application) : Application.ActivityLifecycleCallbacks {

    private fun track(activity: Activity, event: String) {
        Timber.d("%s %s", activity.javaClass.simpleName, event)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity, "created")

    override fun onActivityStarted(activity: Activity) = track(activity, "started")

    override fun onActivityResumed(activity: Activity) {
        track(activity, "resumed")
        // Only resume sets this key, so after a pause or stop it still names the last resumed
        // activity.
        FirebaseCrashlytics.getInstance().setCustomKey("current_activity", activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) = track(activity, "paused")

    override fun onActivityStopped(activity: Activity) = track(activity, "stopped")

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = track(activity, "destroyed")
}
