package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of r4_2.
object p4_2 {
    val H: Supplier<s4_2> = Suppliers.ofInstance(r4_2())
}
