package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class X2_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.service.ad_impression.convert_value_to_double", true)
    }
}
