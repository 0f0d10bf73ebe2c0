package core

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the string resource in a snackbar on this view; long keeps it up for the long duration.
 */
fun View.showMessageResIdWithDuration(resId: Int, long: Boolean) {
    Snackbar.make(this, resId, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
}
