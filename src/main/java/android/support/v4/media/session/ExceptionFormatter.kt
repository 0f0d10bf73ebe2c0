package android.support.v4.media.session

object ExceptionFormatter {
    // The exception's stack trace as text, for debug logs
    @JvmStatic
    fun describe(e: Throwable): String = e.stackTraceToString()
}
