/*
 * Holds the moderation flag on a chat message, with the reporter who raised it, and writes both
 * into a Parcel for the shared creator to rebuild.
 */
package com.branelor.chat.provider.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class FlagDetails(
    val reportedBy: Reporter,
    val messageFlagId: String?,
    val status: String?,
    val resolvedAt: String?,
    val resolutionType: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 15 reads back: the reporter inline, then the strings
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reporter's fields are written in place, not as a nested Parcelable, so no class name
        // comes before them.
        reportedBy.writeToParcel(dest, flags)
        dest.writeString(messageFlagId)
        dest.writeString(status)
        dest.writeString(resolvedAt)
        dest.writeString(resolutionType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagDetails> = ParcelCreator(15) as Parcelable.Creator<FlagDetails>
    }
}
