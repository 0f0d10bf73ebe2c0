/*
 * Declares the RUM calls the app makes: views, actions and resources open with a start call and
 * close with a matching stop, while addAction, addError and addAttribute record one-off events and
 * global attributes.
 */
package rum

import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind

/** The RUM calls the app makes: views, actions, resources, errors and global attributes. */
interface RumMonitor {
    fun startAction(attributes: LinkedHashMap<String, Any?>)

    fun stopAction(type: RumActionType, attributes: LinkedHashMap<String, Any?>)

    fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>)

    fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: LinkedHashMap<String, Any?>)

    fun startView(key: Any, name: String)

    fun stopView(attributes: Map<String, Any?>, key: Any)

    fun getAttributes(): Map<String, Any?>

    fun addAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>)

    /**
     * Ends the resource started under the same key with a failure, in place of a status code and
     * size.
     */
    fun stopResourceWithError(key: String, message: String, throwable: Throwable)

    fun addAttribute(value: Any?, key: String)
}
