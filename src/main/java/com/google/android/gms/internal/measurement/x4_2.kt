package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class x4_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.client.sessions.enable_fix_background_engagement", false)
    }
}
