@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package rum

import com.datadog.android.rum.internal.RumFeature.Configuration as FeatureConfiguration

/**
 * Omitting applicationId keeps the literal "<APPLICATION_ID>" default.
 */
internal data class RumConfiguration(
    val applicationId: String = "<APPLICATION_ID>",
    val featureConfiguration: FeatureConfiguration
)
