package app.documents.actions

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class OwnerUI(
    val arn: String,
    val avatar: String,
    val email: String,
    val name: String
) : Parcelable {

    /**
     * Zero: the written data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order is the parcel order; the reader must take the four strings in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(arn)
        writeString(avatar)
        writeString(email)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnerUI> = ParcelCreator(14) as Parcelable.Creator<OwnerUI>
    }
}
