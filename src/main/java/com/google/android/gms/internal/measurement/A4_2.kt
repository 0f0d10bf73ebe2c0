package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of C4_2.
object A4_2 {
    val H: Supplier<C4_2> = Suppliers.ofInstance(C4_2())
}
