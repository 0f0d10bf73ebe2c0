package api

// The patterns dates and times are shown in across the app
object Navigation {
    fun dateFormats(): DateFormats = DateFormats

    object DateFormats {
        fun defaultPattern(): String = "MM/dd/yyyy"

        fun displayPattern(): String = "MMM d, yyyy"

        fun datePattern(): String = "MMM d, yyyy"

        fun longDatePattern(): String = "EEEE, MMMM d"

        fun timePattern(): String = "h:mm a"
    }
}
