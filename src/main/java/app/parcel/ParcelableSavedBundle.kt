package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** View saved state that carries only its parent state; read back by ParcelCreator kind 2. */
class ParcelableSavedBundle(source: Parcel) : View.BaseSavedState(source) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSavedBundle> = ParcelCreator(2) as Parcelable.Creator<ParcelableSavedBundle>
    }
}
