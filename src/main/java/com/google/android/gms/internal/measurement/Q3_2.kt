package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Hands out the settings of S3_2.
object Q3_2 {
    val H: Supplier<S3_2> = Suppliers.ofInstance(S3_2())
}
