package items

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

/** View saved state that carries only its parent state; read back by ParcelCreator kind 3. */
class ParcelableFirstItem(source: Parcel) : View.BaseSavedState(source) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFirstItem> = ParcelCreator(3) as Parcelable.Creator<ParcelableFirstItem>
    }
}
