package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class p3_2 : q3 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.set_default_event_parameters_propagate_clear.client.dev", false)
        @JvmField val b = MeasurementFlag("measurement.set_default_event_parameters_propagate_clear.service", false)
    }
}
