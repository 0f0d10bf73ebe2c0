@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package backnav

/** The API 34 delegate: back callbacks with predictive back progress. */
fun AnimatedBackCallbackDelegate(): BackCallbackDelegate =
    Class.forName("com.google.android.material.motion.MaterialBackOrchestrator\$Api34BackCallbackDelegate")
        .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as BackCallbackDelegate
