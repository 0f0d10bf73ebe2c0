package layoutstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** Saved scroll anchor of a linear list: position, offset, and whether it is laid out from the end. */
class ParcelableRangeState : Parcelable {
    var anchorPosition = 0
    var anchorOffset = 0
    var anchorLayoutFromEnd = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(anchorPosition)
        dest.writeInt(anchorOffset)
        dest.writeInt(if (anchorLayoutFromEnd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableRangeState> = ParcelCreator(22) as Parcelable.Creator<ParcelableRangeState>
    }
}
