package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of H3_2.
object F3_2 {
    val H: Supplier<H3_2> = Suppliers.ofInstance(H3_2())
}
