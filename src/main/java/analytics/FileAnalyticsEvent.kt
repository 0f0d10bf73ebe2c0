package analytics

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** Analytics properties of a file event: the item, its type, and the building and room it is in. */
data class FileAnalyticsEvent(
    val id: String?,
    val fileType: String?,
    val buildingId: String?,
    val roomId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 17 reads back
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fileType)
        dest.writeString(buildingId)
        dest.writeString(roomId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileAnalyticsEvent> = ParcelCreator(17) as Parcelable.Creator<FileAnalyticsEvent>
    }
}
