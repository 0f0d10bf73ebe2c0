/*
 * Holds a staggered grid's saved layout state as a Parcelable. writeToParcel writes the fields in
 * a fixed order, and reading is left to the ParcelCreator built with 24, which has to read them
 * back in that same order.
 */
package layoutstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** Saved state of a staggered grid: anchor, span offsets and lookup, layout flags, full-span items. */
class MainViewModel : Parcelable {
    var anchorPosition = 0
    var visibleAnchorPosition = 0
    var spanOffsetsSize = 0
    var spanOffsets: IntArray? = null
    var spanLookupSize = 0
    var spanLookup: IntArray? = null
    var reverseLayout = false
    var anchorLayoutFromEnd = false
    var lastLayoutRtl = false
    var fullSpanItems: List<ParcelableIndexedState>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(anchorPosition)
        dest.writeInt(visibleAnchorPosition)
        // Each array goes out after its size, and only when that size is positive. The size field
        // decides this, not the array's own length, so with a size of 0 no array follows.
        dest.writeInt(spanOffsetsSize)
        if (spanOffsetsSize > 0) dest.writeIntArray(spanOffsets)
        dest.writeInt(spanLookupSize)
        if (spanLookupSize > 0) dest.writeIntArray(spanLookup)
        // Booleans are written as ints: 1 for true, 0 for false.
        dest.writeInt(if (reverseLayout) 1 else 0)
        dest.writeInt(if (anchorLayoutFromEnd) 1 else 0)
        dest.writeInt(if (lastLayoutRtl) 1 else 0)
        dest.writeList(fullSpanItems)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainViewModel> = ParcelCreator(24) as Parcelable.Creator<MainViewModel>
    }
}
