@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package backnav

import com.google.android.material.motion.MaterialBackOrchestrator

/** Material's per-API-level way of registering back callbacks on a view's window. */
typealias BackCallbackDelegate = MaterialBackOrchestrator.BackCallbackDelegate

// Material makes its delegates through private constructors, so they are made reflectively here.

private fun newDelegate(name: String): BackCallbackDelegate =
    Class.forName("com.google.android.material.motion.MaterialBackOrchestrator\$$name")
        .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as BackCallbackDelegate

/** The API 33 delegate: plain back callbacks. */
fun BackCallbackDelegate(): BackCallbackDelegate = newDelegate("Api33BackCallbackDelegate")
