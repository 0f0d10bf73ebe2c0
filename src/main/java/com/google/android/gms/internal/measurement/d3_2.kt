package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class d3_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.consent_regional_defaults.client2", true)
        @JvmField val b = MeasurementFlag("measurement.consent_regional_defaults.service", true)
    }
}
