package items

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

/** View saved state that carries only its parent state; read back by ParcelCreator kind 5. */
class ParcelableThirdItem(source: Parcel) : View.BaseSavedState(source) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableThirdItem> = ParcelCreator(5) as Parcelable.Creator<ParcelableThirdItem>
    }
}
