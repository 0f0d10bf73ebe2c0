package utils

import android.view.View
import app.flow.showMessageResId

/** Shows the string resource [messageId] in the app's message snackbar, red when [isError]. */
fun View.showSnackbar(messageId: Int, isError: Boolean) = showMessageResId(messageId, isError)
