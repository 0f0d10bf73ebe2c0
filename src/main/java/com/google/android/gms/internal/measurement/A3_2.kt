package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class A3_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.dma_consent.service_database_update_fix", true)
        @JvmField val b = MeasurementFlag("measurement.dma_consent.service_dcu_event2", true)
    }
}
