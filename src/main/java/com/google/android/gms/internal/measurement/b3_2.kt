package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of d3_2.
object b3_2 {
    val H: Supplier<d3_2> = Suppliers.ofInstance(d3_2())
}
