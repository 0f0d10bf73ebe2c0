package utils

import app.login.dialogs.AppUtils

/** This many dp in pixels at the device's density. */
fun dpToPx(dp: Int): Int = AppUtils.dpToPx(dp)

/** The web address found in a link (the last one when it holds several); empty when it has none. */
fun String?.toDisplayLink(): String = AppUtils.extractLastMatch(this)
