package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class M3 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.fix_engagement_on_reset_analytics_data", true)
    }
}
