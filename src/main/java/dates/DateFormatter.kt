package dates

import app.login.dialogs.AppUtils

/** Date and time texts for the server's UTC ISO dates, shown in the device's zone. */
object DateFormatter {
    // "Unknown" when the date is missing or can't be read
    fun formatDate(isoDate: String?, useDisplayPattern: Boolean): String =
        AppUtils.formatLocalDateOrDefault(isoDate.orEmpty(), useDisplayPattern)

    // "" when the date is missing or can't be read
    fun formatTime(isoDate: String?): String = AppUtils.formatLocalDateTimeOrEmpty(isoDate.orEmpty())
}
