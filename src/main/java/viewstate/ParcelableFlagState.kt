package viewstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

/** View saved state: the parent state, then whether the view is checked (one byte). */
class ParcelableFlagState(source: Parcel) : View.BaseSavedState(source) {
    var checked = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFlagState> = ParcelCreator(11) as Parcelable.Creator<ParcelableFlagState>
    }
}
