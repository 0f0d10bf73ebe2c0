/*
 * A form of the list, parcelled by hand so it can be passed as a navigation argument.
 */
package com.branelor.forms.ui.models

import android.os.Parcel
import android.os.Parcelable

/** One form of a room's forms list, as opened on the details screen. */
data class FormItemUI(
    val id: String,
    val name: String,
    val attributes: AttributesUI,
    val type: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The attributes are written inline between name and type, not as a nested Parcelable, so
        // the reader must take them at the same point.
        attributes.writeToParcel(dest, flags)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormItemUI> {
            // Null strings read back as empty strings.
            override fun createFromParcel(source: Parcel) = FormItemUI(
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                AttributesUI.CREATOR.createFromParcel(source),
                source.readString().orEmpty(),
            )

            override fun newArray(size: Int) = arrayOfNulls<FormItemUI>(size)
        }
    }
}
