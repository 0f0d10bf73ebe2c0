package app.home

import app.product.StreamUtils

data class State(
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val isRoomsFirstSection: Boolean,
    val featuresLoaded: Boolean,
    val currentProduct: StreamUtils,
    val showTranslationsPicker: Boolean,
    val sectionsToNavigate: List<Any>
) {
    /**
     * True when either the media or the rooms feature is off; computed once at construction.
     */
    val isMissingAnyFeature: Boolean = !hasMediaFeature || !hasRoomsFeature

    /** The translation picker is to be shown. */
    val shouldShowDialog: Boolean get() = showTranslationsPicker

    /** The media/rooms switch has nothing to switch until both features are there. */
    val needsFeatureSetup: Boolean get() = isMissingAnyFeature
}
