package app.login.dialogs

import android.content.Context
import android.util.TypedValue

/** The colour a theme attribute of this context resolves to. */
fun Context.resolveThemeColor(themeAttr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(themeAttr, value, true)
    return value.data
}
