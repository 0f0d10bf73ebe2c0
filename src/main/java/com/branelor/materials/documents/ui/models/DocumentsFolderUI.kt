package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** A folder of the documents list with its files and nested folders. */
data class DocumentsFolderUI(
    val folderId: Long,
    val files: List<DocumentsFileUI>,
    val folders: List<DocumentsFolderUI>
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 13 reads back: each list as a count, then its items
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(folderId)
        dest.writeInt(files.size)
        files.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(folders.size)
        folders.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsFolderUI> = ParcelCreator(13) as Parcelable.Creator<DocumentsFolderUI>
    }
}
