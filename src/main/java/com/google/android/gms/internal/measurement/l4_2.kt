package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class l4_2 {
    companion object {
        @JvmField val e = MeasurementFlag("measurement.test.long_flag", -1L)
        @JvmField val f = MeasurementFlag("measurement.test.string_flag", "---")
    }
}
