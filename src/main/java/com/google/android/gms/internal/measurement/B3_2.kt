package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class B3_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.service.store_null_safelist", true)
        @JvmField val b = MeasurementFlag("measurement.service.store_safelist", true)
    }
}
