package app.logging

import levels.LogLevels
import logger.Logger

class ConsoleLogger : Logger {
    private fun log(level: Int, message: String) {
        // prints only levels at or above 2
        if (LogLevels.compare(2, level) <= 0) {
            println(message)
        }
    }

    override fun error(message: String) {
        log(4, message)
    }

    override fun verbose(message: String) {
        log(1, message)
    }

    override fun debug(message: String) {
        log(2, message)
    }

    override fun info(message: String) {
        log(3, message)
    }
}
