package com.branelor.media.formsv2.details.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/**
 * A forms v2 entry as listed and opened on screen. uniqueId is the id the forms service uses for
 * submissions; brandId selects the form's own branding (empty means the school branding).
 */
data class FormV2UI(
    val id: String?,
    val name: String?,
    val uniqueId: String?,
    val brandId: String?,
    val description: String?,
    val icon: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 18 reads back: six strings
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(uniqueId)
        dest.writeString(brandId)
        dest.writeString(description)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormV2UI> = ParcelCreator(18) as Parcelable.Creator<FormV2UI>
    }
}
