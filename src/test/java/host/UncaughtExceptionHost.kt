package host

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The host's part for uncaught exceptions: Android gives every app process a default handler, which
 * Crashlytics (enabled by the Application) hands each uncaught exception on to; without one it ends
 * the whole JVM, and the tests with it. This one reports the exception, as the JVM does by default.
 */
class UncaughtExceptionHost : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in thread ${thread.name}:")
            error.printStackTrace()
        }
    }
}
