package dbutil

import com.launchdarkly.sdk.android.ApplicationStore
import com.launchdarkly.sdk.android.LDLogger

/** Static helpers gathered in one class by the shrinker. */
object CursorUtil {
    /** Opens the flag client's main SharedPreferences namespace before the first client reads it. */
    @JvmStatic
    fun initializeStore(store: ApplicationStore, logger: LDLogger) {
        store.preferences("main")
        logger.debug("LaunchDarkly store: SharedPreferences")
    }
}
