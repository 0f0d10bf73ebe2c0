package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of l4_2.
object j4_2 {
    val H: Supplier<l4_2> = Suppliers.ofInstance(l4_2())
}
