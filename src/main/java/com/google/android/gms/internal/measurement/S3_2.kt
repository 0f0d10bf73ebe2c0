package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class S3_2 {
    companion object {
        @JvmField val a = MeasurementFlag("measurement.fix_origin_in_upload_utils.service", true)
    }
}
