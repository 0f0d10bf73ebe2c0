package utils

import app.login.dialogs.AppUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A date answer in a java.text.DateFormat style (2 is MEDIUM). The date picker stores its
 * selection as epoch milliseconds at UTC midnight, so digits are read as milliseconds; other
 * text is read as an ISO date. With isUtc the day is taken in UTC, as the picker means it.
 */
fun formatDate(date: String, style: Int, isUtc: Boolean): String {
    val millis = date.toLongOrNull() ?: return AppUtils.formatIsoDateOptional(date, style, isUtc)
    val format = DateFormat.getDateInstance(style, Locale.getDefault())
    format.timeZone = if (isUtc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
    return format.format(Date(millis))
}
