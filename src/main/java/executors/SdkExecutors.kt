package executors

import android.util.Log

/** The SDK's request executors: [secondary] handles requests off the caller's thread. */
class SdkExecutors(@JvmField val secondary: Any?) {

    fun logError(e: Exception) {
        Log.e("SdkExecutors", "Request failed", e)
    }
}
