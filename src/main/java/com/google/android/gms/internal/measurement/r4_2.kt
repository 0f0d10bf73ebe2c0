package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class r4_2 : s4_2 {
    companion object {
        @JvmField val c = MeasurementFlag("measurement.rb.attribution.service.bundle_on_backgrounded", false)
        @JvmField val d = MeasurementFlag("measurement.rb.attribution.client2", true)
        @JvmField val e = MeasurementFlag("measurement.rb.attribution.followup1.service", false)
        @JvmField val g = MeasurementFlag("measurement.rb.attribution.service", true)
        @JvmField val j = MeasurementFlag("measurement.rb.attribution.improved_retry", true)
    }
}
