package com.google.android.gms.internal.measurement

import h4.g_2

/** A function of the measurement script interpreter: the command names it serves, and their evaluation. */
abstract class t_2 {
    val a = ArrayList<F_2>()

    // Evaluates the command [name] with [arguments] in [scope]
    abstract fun b(name: String, scope: g_2, arguments: List<o_2>): o_2
}
