package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of M3.
object K3_2 {
    val H: Supplier<M3> = Suppliers.ofInstance(M3())
}
