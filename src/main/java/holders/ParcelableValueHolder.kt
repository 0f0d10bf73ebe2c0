package holders

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

/** View saved state: the parent state, then a nullable Int value written with writeValue. */
class ParcelableValueHolder(source: Parcel) : View.BaseSavedState(source) {
    var value: Int? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeValue(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableValueHolder> = ParcelCreator(20) as Parcelable.Creator<ParcelableValueHolder>
    }
}
