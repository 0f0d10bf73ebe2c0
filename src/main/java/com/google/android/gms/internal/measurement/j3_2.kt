package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class j3_2 : k3 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.consent.stop_reset_on_storage_denied.client", true)
        @JvmField val b = MeasurementFlag("measurement.consent.stop_reset_on_storage_denied.service", true)
        @JvmField val d = MeasurementFlag("measurement.consent.fix_first_open_count_from_snapshot", true)
    }
}
