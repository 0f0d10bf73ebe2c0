package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of X2_2.
object W2_2 {
    val H: Supplier<X2_2> = Suppliers.ofInstance(X2_2())
}
