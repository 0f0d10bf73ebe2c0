/*
 * Identifies who flagged a chat message and writes its five nullable strings to a Parcel;
 * FlagDetails puts these same writes inside its own.
 */
package com.branelor.chat.provider.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class Reporter(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val userId: String?,
    val friendlyId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 16 reads back
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so each nullable field is written as is.
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(userId)
        dest.writeString(friendlyId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reporter> = ParcelCreator(16) as Parcelable.Creator<Reporter>
    }
}
