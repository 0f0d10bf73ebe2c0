package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of A3_2.
object y3_2 {
    val H: Supplier<A3_2> = Suppliers.ofInstance(A3_2())
}
