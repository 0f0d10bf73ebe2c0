package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable
import app.documents.actions.OwnerUI
import app.parcel.ParcelCreator

/** A file of the documents list, passed to the download dialog as a nav argument. */
data class DocumentsFileUI(
    val id: String?,
    val fileName: String?,
    val fileExtension: String?,
    val fileSize: String?,
    val mimeType: String?,
    val url: String?,
    val downloadUrl: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val owner: OwnerUI,
    val groups: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 12 reads back: the owner inline before the last string
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fileName)
        dest.writeString(fileExtension)
        dest.writeString(fileSize)
        dest.writeString(mimeType)
        dest.writeString(url)
        dest.writeString(downloadUrl)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        owner.writeToParcel(dest, flags)
        dest.writeString(groups)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsFileUI> = ParcelCreator(12) as Parcelable.Creator<DocumentsFileUI>
    }
}
