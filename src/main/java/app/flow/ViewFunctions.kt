package app.flow

import android.view.View

// The view helpers called with the view as an argument.

fun hideKeyboard(view: View) = view.hideKeyboard()

fun showMessage(view: View, message: String, isError: Boolean) = view.showMessage(message, isError)
