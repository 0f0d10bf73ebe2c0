package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of c3_2.
object a3_2 {
    val H: Supplier<Z2_2> = Suppliers.ofInstance(c3_2())
}
