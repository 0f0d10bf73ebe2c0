package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of x4_2.
object v4_2 {
    val H: Supplier<x4_2> = Suppliers.ofInstance(x4_2())
}
