package analytics2

/** Where AnalyticsTracker.track sends an event. */
sealed interface TrackingSystem

object AmplitudeDestination : TrackingSystem

object DataDogDestination : TrackingSystem
