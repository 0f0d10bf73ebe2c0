package com.branelor.media.formsv2.details.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/**
 * A forms v2 entry as listed and opened on screen. uniqueId is the id the forms service uses for
 * submissions (a form opened by its id alone, as FormDetailLoader opens one, uses its id);
 * brandId selects the form's own branding (empty means the school branding). The list builds it
 * from six strings (id, title, uniqueId, brandId, description, icon); FormDetailLoader names
 * title, description, status and the two dates. name is the title, as the screens read it.
 */
data class FormV2UI(
    val id: String?,
    val title: String? = null,
    val uniqueId: String? = id,
    val brandId: String? = null,
    val description: String? = null,
    val icon: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
) : Parcelable {

    val name: String? get() = title

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 18 reads back: nine strings
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(uniqueId)
        dest.writeString(brandId)
        dest.writeString(description)
        dest.writeString(icon)
        dest.writeString(status)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormV2UI> = ParcelCreator(18) as Parcelable.Creator<FormV2UI>
    }
}
