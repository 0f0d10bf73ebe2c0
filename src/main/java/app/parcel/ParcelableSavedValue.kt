package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** View saved state that carries only its parent state; read back by ParcelCreator kind 1. */
class ParcelableSavedValue(source: Parcel) : View.BaseSavedState(source) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSavedValue> = ParcelCreator(1) as Parcelable.Creator<ParcelableSavedValue>
    }
}
