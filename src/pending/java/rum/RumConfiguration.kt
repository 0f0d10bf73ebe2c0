package rum

import app.documents.bridge.FeatureConfiguration

/**
 * Omitting applicationId keeps the literal "<APPLICATION_ID>" default.
 */
internal data class RumConfiguration(
    val applicationId: String = "<APPLICATION_ID>",
    val featureConfiguration: FeatureConfiguration
)
