package tracking

/** A RUM monitor that keeps per-view event counts and is told when a mapped event is dropped. */
interface ViewTrackingFeature {
    fun onEventDropped(viewId: String, status: DroppedEventStatus)
}
