package com.branelor.chat.ui

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Tells the user that the action needs a connection. */
fun Fragment.showNoConnectionSnackbar() {
    Snackbar.make(requireView(), R.string.no_internet, Snackbar.LENGTH_LONG).show()
}
