/*
 * Looks up the ripple library's file class on every call, opens the private method and invokes it
 * statically, casting the result to RippleContainer; the suppressions let that internal type
 * appear in the signature.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package Q

import android.view.ViewGroup
import androidx.compose.material.ripple.RippleContainer

/** Reaches the ripple library's private createAndAttachRippleContainerIfNeeded (Ripple.android.kt). */
object z_2 {
    /**
     * Nothing is cached, so each call repeats the whole reflective lookup.
     */
    fun a(view: ViewGroup): RippleContainer =
        Class.forName("androidx.compose.material.ripple.Ripple_androidKt")
            .getDeclaredMethod("createAndAttachRippleContainerIfNeeded", ViewGroup::class.java)
            .apply { isAccessible = true }
            .invoke(null, view) as RippleContainer
}
