package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of G3_2.
object E3_2 {
    val H: Supplier<G3_2> = Suppliers.ofInstance(G3_2())
}
