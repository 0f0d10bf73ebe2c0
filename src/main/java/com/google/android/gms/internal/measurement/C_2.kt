package com.google.android.gms.internal.measurement

/** Binds an interpreter value into a scope, returning that scope. */
interface C_2 {
    fun g(value: o_2): h4.g_2
}
