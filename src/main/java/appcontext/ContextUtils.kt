package appcontext

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts
import manager.ManagerFunctions
import tracking.AnalyticsTracker

/** Static helpers of the application-context module, gathered in one class by the shrinker. */
object ContextUtils {
    @JvmStatic
    fun application(context: Context): Application = Contexts.getApplication(context)

    /** Ties the tracker to the school identity, so every event carries the SKU and client id. */
    @JvmStatic
    fun register(manager: ManagerFunctions, tracker: AnalyticsTracker) {
        tracker.manager = manager
    }
}
