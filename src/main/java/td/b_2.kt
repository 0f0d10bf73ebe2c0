package td

typealias b_2 = com.datadog.android.api.InternalLogger.Level
