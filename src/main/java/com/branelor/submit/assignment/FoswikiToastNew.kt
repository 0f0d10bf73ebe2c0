/*
 * Each function builds a toast from the given view's context and shows it at once; nothing is kept
 * between calls.
 */
package com.branelor.submit.assignment

import android.view.View
import android.widget.Toast

/** Short toasts of the submit-assignment screen. */
object FoswikiToastNew {
    fun show(view: View, message: String) {
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }

    fun show(view: View, resId: Int) {
        Toast.makeText(view.context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Stays on screen longer than the two show overloads.
     */
    fun showNoConnectionWarning(view: View) {
        Toast.makeText(view.context, R.string.no_internet, Toast.LENGTH_LONG).show()
    }
}
