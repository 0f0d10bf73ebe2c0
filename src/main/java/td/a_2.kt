package td

typealias a_2 = com.datadog.android.api.InternalLogger.Companion
