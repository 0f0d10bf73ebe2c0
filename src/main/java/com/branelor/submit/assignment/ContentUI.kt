package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.attachments.ui.models.AttachmentUI
import submission.ContentUICreator

@Keep
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentUI> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel layout; whatever reads a ContentUI back must read the same
     * fields in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(content)
        dest.writeString(feedback)
        dest.writeString(version)
        dest.writeString(createdAt)
        dest.writeString(turnedAt)
        // The count goes ahead of the items so a reader knows how many parcelables follow. An
        // empty list writes only 0.
        dest.writeInt(attachments.size)
        attachments.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentUI> = ContentUICreator(1)
    }
}
