package td

typealias c_2 = com.datadog.android.api.InternalLogger.Target
