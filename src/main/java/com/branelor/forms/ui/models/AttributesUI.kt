/*
 * A form's name and description, written to and read from a Parcel by hand so they can travel in a
 * Bundle.
 */
package com.branelor.forms.ui.models

import android.os.Parcel
import android.os.Parcelable

/** What a room's form shows: its title and the description above its questions. */
data class AttributesUI(
    val name: String,
    val description: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttributesUI> {
            // Reads fields in the order writeToParcel wrote them, name first and then description;
            // a null string reads back as empty.
            override fun createFromParcel(source: Parcel) =
                AttributesUI(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<AttributesUI>(size)
        }
    }
}
