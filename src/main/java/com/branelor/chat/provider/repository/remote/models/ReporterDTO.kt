package com.branelor.chat.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

/** Who flagged a message, as the chat service sends it. */
@Keep
data class ReporterDTO(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val userId: String?,
    val friendlyId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator's last kind reads back
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(userId)
        dest.writeString(friendlyId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReporterDTO> = ParcelCreator(26) as Parcelable.Creator<ReporterDTO>
    }
}
