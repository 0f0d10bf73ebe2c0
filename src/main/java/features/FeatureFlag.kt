package features

/** A feature switched on or off for the app; a flow whose feature is off yields a failure. */
interface FeatureFlag {
    fun isEnabled(): Boolean
}
