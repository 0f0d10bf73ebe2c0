package com.branelor.chat.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

/** The flag on a message, as the chat service sends it; the reporter may be absent. */
@Keep
data class FlagDetailsDTO(
    val reportedBy: ReporterDTO?,
    val messageFlagId: String?,
    val status: String?,
    val resolvedAt: String?,
    val resolutionType: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 25 reads back: a presence int, the reporter, then the strings
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (reportedBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reportedBy.writeToParcel(dest, flags)
        }
        dest.writeString(messageFlagId)
        dest.writeString(status)
        dest.writeString(resolvedAt)
        dest.writeString(resolutionType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagDetailsDTO> = ParcelCreator(25) as Parcelable.Creator<FlagDetailsDTO>
    }
}
