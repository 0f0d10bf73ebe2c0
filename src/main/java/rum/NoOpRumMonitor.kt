package rum

import com.datadog.android.rum.RumActionType as MessageOptionType
import com.datadog.android.rum.RumErrorSource as ErrorSource
import com.datadog.android.rum.RumResourceKind as ResourceKind

/**
 * RumFeatures.getInstance returns this when a core has no registered monitor; every call here is
 * ignored.
 */
class NoOpRumMonitor : RumMonitor {

    override fun startAction(attributes: LinkedHashMap<String, Any?>) {
    }

    override fun stopAction(type: MessageOptionType, attributes: LinkedHashMap<String, Any?>) {
    }

    override fun startResource(
        key: String,
        method: String,
        url: String,
        attributes: Map<String, Any?>
    ) {
    }

    override fun stopResource(
        key: String,
        statusCode: Int?,
        size: Long?,
        kind: ResourceKind,
        attributes: LinkedHashMap<String, Any?>
    ) {
    }

    override fun startView(key: Any, name: String) {
    }

    override fun stopView(attributes: Map<String, Any?>, key: Any) {
    }

    override fun getAttributes(): Map<String, Any?> {
        // Always empty, so values passed to addAttribute are never read back.
        return emptyMap()
    }

    override fun addAction(type: MessageOptionType, name: String, attributes: Map<String, Any?>) {
    }

    override fun addError(
        message: String,
        source: ErrorSource,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    ) {
    }

    override fun stopResourceWithError(key: String, message: String, throwable: Throwable) {
    }

    override fun addAttribute(value: Any?, key: String) {
    }
}
