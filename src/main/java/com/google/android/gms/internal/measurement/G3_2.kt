package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class G3_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.service.consent.app_start_fix", true)
    }
}
