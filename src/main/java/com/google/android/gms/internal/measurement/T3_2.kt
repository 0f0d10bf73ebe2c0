package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class T3_2 : U3_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.gbraid_campaign.gbraid.client", false)
        @JvmField val b = MeasurementFlag("measurement.gbraid_campaign.gbraid.service", false)
    }
}
