package com.google.android.gms.internal.measurement

import android.os.Parcel
import android.os.Parcelable

/**
 * Writes and reads the optional parcelables of the measurement service's calls: a 0 marks an
 * absent value, a 1 is followed by the value itself.
 */
object G_2 {
    @JvmField
    val a: ClassLoader? = G_2::class.java.classLoader

    @JvmStatic
    fun <T : Parcelable> a(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

    @JvmStatic
    fun c(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
