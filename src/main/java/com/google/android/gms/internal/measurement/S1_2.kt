package com.google.android.gms.internal.measurement

/** The measurement interpreter's argument checks, kept under the name the shrinker gave them. */
object S1_2 {
    // A command is evaluated only in a scope that exists
    @JvmStatic
    fun g(scope: Any?): Any = checkNotNull(scope)
}
