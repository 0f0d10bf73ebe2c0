package ndk

/**
 * The messages logged while an NDK crash report is forwarded.
 */
object CrashLogMessages {

    val viewEventUnreadable: () -> String = { "Cannot read application, session, view IDs data from view event." }

    val logsFeatureMissing: () -> String = { "Logs feature is not registered, won't report NDK crash info as log." }

    val rumFeatureMissing: () -> String = { "RUM feature is not registered, won't report NDK crash info as RUM error." }
}
