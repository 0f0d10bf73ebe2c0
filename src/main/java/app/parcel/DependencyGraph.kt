package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** View saved state that carries only its parent state; read back by ParcelCreator kind 0. */
class DependencyGraph(source: Parcel) : View.BaseSavedState(source) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DependencyGraph> = ParcelCreator(0) as Parcelable.Creator<DependencyGraph>
    }
}
