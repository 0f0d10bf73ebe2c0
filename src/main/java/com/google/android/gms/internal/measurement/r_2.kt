package com.google.android.gms.internal.measurement

/** A command of the measurement script interpreter: the command's name and its argument values. */
class r_2(val G: String, val H: List<o_2>) : o_2
