package com.google.android.gms.internal.measurement

/** The name of a measurement script command; functions are registered under it. */
class F_2(private val name: String) {
    override fun toString(): String = name
}
