package com.google.android.gms.internal.measurement

/**
 * A measurement setting: its name and the value it has when no override is set.
 */
class MeasurementFlag<T>(val name: String, private val defaultValue: T) {
    fun a(): T = defaultValue
}
