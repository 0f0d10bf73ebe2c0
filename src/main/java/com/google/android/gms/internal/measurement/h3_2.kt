package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of j3_2.
object h3_2 {
    val H: Supplier<k3> = Suppliers.ofInstance(j3_2())
}
