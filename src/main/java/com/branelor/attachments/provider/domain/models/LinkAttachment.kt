package com.branelor.attachments.provider.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** A link attached to a submission; only its url is kept. */
data class LinkAttachment(
    val url: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 19 reads back
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkAttachment> = ParcelCreator(19) as Parcelable.Creator<LinkAttachment>
    }
}
