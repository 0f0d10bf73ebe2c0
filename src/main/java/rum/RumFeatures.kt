package rum

import com.datadog.android.Datadog as SdkProvider
import com.datadog.android.api.InternalLogger.Level.WARN
import com.datadog.android.api.InternalLogger.Target.USER
import com.datadog.android.api.SdkCore
import com.datadog.android.api.feature.FeatureSdkCore

internal object RumFeatures {

    /**
     * Every read and write of this map in getInstance synchronizes on the map itself.
     */
    val instances = mutableMapOf<SdkCore, RumMonitor>()

    /**
     * Looked up again on every read, for the core that SdkProvider.get(null) returns.
     */
    val defaultInstance: RumMonitor
        get() = getInstance(SdkProvider.getInstance(null))

    fun getInstance(sdkCore: SdkCore): RumMonitor = synchronized(instances) {
        // A core without a registered monitor gets a no-op one, which is not stored
        instances[sdkCore] ?: run {
            (sdkCore as? FeatureSdkCore)?.internalLogger?.log(
                WARN,
                USER,
                { "RUM is not enabled on $sdkCore, no RumMonitor will be registered." }
            )
            NoOpRumMonitor()
        }
    }
}
