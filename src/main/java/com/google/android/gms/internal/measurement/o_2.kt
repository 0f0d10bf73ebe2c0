package com.google.android.gms.internal.measurement

/** A value of the measurement script interpreter. */
interface o_2
