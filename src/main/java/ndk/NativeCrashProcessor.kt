@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package ndk

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.context.NetworkInfo
import com.datadog.android.api.context.UserInfo
import com.datadog.android.ndk.internal.NdkCrashLog
import com.google.gson.JsonObject

/**
 * What is kept of the last native crash and its context until it has been sent to both targets.
 */
class NativeCrashProcessor(@JvmField val internalLogger: InternalLogger) {

    @JvmField var lastCrashReport: NdkCrashLog? = null

    @JvmField var lastViewEvent: JsonObject? = null

    @JvmField var lastUserInfo: UserInfo? = null

    @JvmField var lastNetworkInfo: NetworkInfo? = null

    @JvmField var rumReported: Boolean = false

    @JvmField var logsReported: Boolean = false
}
