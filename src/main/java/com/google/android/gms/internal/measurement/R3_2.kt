package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of T3_2.
object R3_2 {
    val H: Supplier<U3_2> = Suppliers.ofInstance(T3_2())
}
