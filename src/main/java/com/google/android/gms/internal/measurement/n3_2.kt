package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of p3_2.
object n3_2 {
    val H: Supplier<q3> = Suppliers.ofInstance(p3_2())
}
