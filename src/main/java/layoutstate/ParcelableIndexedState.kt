/*
 * Saves one full-span item of a staggered grid as a Parcelable: position, gap direction, flag,
 * then the gap count and array. Reading is left to the ParcelCreator built with 23.
 */
package layoutstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** A full-span item of a staggered grid: its position, gap direction and the gap of each span. */
class ParcelableIndexedState : Parcelable {
    var position = 0
    var gapDirection = 0
    var hasUnwantedGapAfter = false
    var gapPerSpan: IntArray? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(gapDirection)
        dest.writeInt(if (hasUnwantedGapAfter) 1 else 0)
        val gaps = gapPerSpan
        // A null array and an empty array both write only a count of 0.
        if (gaps != null && gaps.isNotEmpty()) {
            dest.writeInt(gaps.size)
            dest.writeIntArray(gaps)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableIndexedState> = ParcelCreator(23) as Parcelable.Creator<ParcelableIndexedState>
    }
}
