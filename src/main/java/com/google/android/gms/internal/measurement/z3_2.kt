package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of B3_2.
object z3_2 {
    val H: Supplier<B3_2> = Suppliers.ofInstance(B3_2())
}
