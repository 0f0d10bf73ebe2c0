package logger

/** A sink for log messages, one call per level. */
interface Logger {
    fun error(message: String)
    fun verbose(message: String)
    fun debug(message: String)
    fun info(message: String)
}
