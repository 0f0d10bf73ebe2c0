package com.google.android.gms.internal.measurement

/**
 * The suspending reads and writes whose resumed states are the continuations in
 * app.measurement.continuations.
 */
interface MeasurementDataSource {
    suspend fun query(first: Any?, second: Any?, third: Any?): Any?

    suspend fun batch(first: Any?, second: Any?, third: Any?): Any?

    suspend fun fetch(key: Any?): Any?

    suspend fun update(value: Any?): Any?
}
