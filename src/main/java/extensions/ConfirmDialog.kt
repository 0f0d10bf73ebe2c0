package extensions

import android.content.Context
import app.login.dialogs.AppUtils

/** Asks to confirm with the given title and message; [acceptAction] runs only on accept. */
fun Context.showConfirmDialog(titleRes: Int, messageRes: Int, acceptAction: () -> Unit) =
    AppUtils.showConfirmDialog(this, titleRes, messageRes, acceptAction)
