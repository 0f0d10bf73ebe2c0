package app.helpers

import android.view.View
import core.showMessageResIdWithDuration

object Snackbars {
    /**
     * Shows the string resource in a snackbar on [view]; [long] keeps it up for the long duration.
     * [defaultsMask] is the default-argument mask the release build passed along; it changes nothing.
     */
    fun show(view: View, resId: Int, long: Boolean, defaultsMask: Int) {
        view.showMessageResIdWithDuration(resId, long)
    }
}
