/*
 * Holds one Int that is written to a parcel; reading it back goes through the shared ParcelCreator
 * of kind 10.
 */
package viewstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** Saved state holding a single Int value. */
class ParcelableCounterState : Parcelable {
    var value = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only value is written, so the reader must read back exactly one Int.
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCounterState> = ParcelCreator(10) as Parcelable.Creator<ParcelableCounterState>
    }
}
