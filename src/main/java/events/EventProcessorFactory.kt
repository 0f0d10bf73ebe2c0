package events

import com.launchdarkly.sdk.android.PersistentStore
import tracking.AnalyticsTracker

/** As an instance, the flag client's wrapper around its persistent store. */
class EventProcessorFactory(val store: PersistentStore) {
    companion object {
        /** The tracker events of this process go to; the last one registered. */
        @Volatile
        @JvmStatic
        var current: AnalyticsTracker? = null

        @JvmStatic
        fun register(tracker: AnalyticsTracker) {
            current = tracker
        }

        /** The analytics session id of the tracker. */
        @JvmStatic
        fun lookup(tracker: AnalyticsTracker): Long = tracker.sessionId
    }
}
