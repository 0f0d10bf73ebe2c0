package api

// The patterns dates and times are shown in across the app
object Navigation {
    fun dateFormats(): DateFormats = DateFormats

    // The pattern an e-signature's approval time is stamped in
    fun dateConfig(): DateConfig = DateConfig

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
