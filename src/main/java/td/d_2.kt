package td

typealias d_2 = com.datadog.android.api.InternalLogger
