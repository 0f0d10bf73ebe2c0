package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class H3_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.audience.refresh_event_count_filters_timestamp", false)
        @JvmField val b = MeasurementFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false)
    }
}
