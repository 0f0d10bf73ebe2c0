package utils

import app.login.dialogs.AppUtils

/** This many dp in pixels at the device's density. */
fun Int.dpToPx(): Int = AppUtils.dpToPx(this)
