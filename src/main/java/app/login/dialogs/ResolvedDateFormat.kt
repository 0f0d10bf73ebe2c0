package app.login.dialogs

// The date and the time of a flag's resolution, as the thread's resolution lines show them

fun formatResolvedDate(isoDate: String): String = AppUtils.formatDateTimeOrDefault(isoDate)

fun formatResolvedTime(isoDate: String): String = AppUtils.formatLocalDateTimeOrEmpty(isoDate)
