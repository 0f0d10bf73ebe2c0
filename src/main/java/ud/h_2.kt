package ud

typealias h_2 = com.datadog.android.api.context.UserInfo
