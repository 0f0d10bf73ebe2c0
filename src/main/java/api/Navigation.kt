package api

// The patterns dates and times are shown in across the app
object Navigation {
    fun dateFormats(): DateFormats = DateFormats

    // The pattern an e-signature's approval time is stamped in
    fun dateConfig(): DateConfig = DateConfig

    // A byte count becomes "5.0 MB", "2 kB" or "512 bytes"; text that is no number is kept as is
    fun formatSize(size: String): String {
        val bytes = size.toDoubleOrNull() ?: return size
        return when {
            bytes >= 1024 * 1024 * 1024 -> String.format("%.1f GB", bytes / (1024 * 1024 * 1024))
            bytes >= 1024 * 1024 -> String.format("%.1f MB", bytes / (1024 * 1024))
            bytes >= 1024 -> String.format("%.0f kB", bytes / 1024)
            else -> "${bytes.toLong()} bytes"
        }
    }

    object DateConfig {
        const val pattern = "yyyy-MM-dd HH:mm:ss z"
    }

    object DateFormats {
        fun defaultPattern(): String = "MM/dd/yyyy"

        fun displayPattern(): String = "MMM d, yyyy"

        fun datePattern(): String = "MMM d, yyyy"

        fun longDatePattern(): String = "EEEE, MMMM d"

        fun timePattern(): String = "h:mm a"
    }
}
