package inputstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

/** View saved state that carries only its parent state; read back by ParcelCreator kind 7. */
class ParcelableInputState(source: Parcel) : View.BaseSavedState(source) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableInputState> = ParcelCreator(7) as Parcelable.Creator<ParcelableInputState>
    }
}
