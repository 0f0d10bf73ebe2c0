package util

import app.login.dialogs.AppUtils

/** Density-independent pixels to pixels on the device's screen. */
fun dpToPx(dp: Int): Int = AppUtils.dpToPx(dp)
