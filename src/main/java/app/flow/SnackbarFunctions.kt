package app.flow

import android.view.View

/**
 * The message snackbar called with the view as an argument. [defaults] flags the arguments left
 * at their defaults (4 the action, 8 its callback); no action is shown then.
 */
fun showSnackbar(view: View, message: String, isError: Boolean, defaults: Int) =
    view.showMessage(message, isError, (defaults and 4) == 0)
