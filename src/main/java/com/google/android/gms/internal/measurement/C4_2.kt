package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class C4_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.sgtm.google_signal.enable", false)
    }
}
