package ndk

/** Where a native crash report is sent: as a RUM error or as a log. */
enum class ReportTarget {
    RUM,
    LOGS
}
