package tracking

/** Records named values for the current device and environment. */
interface Tracker {
    fun onTrack(name: String, value: Long)

    fun setTag(value: String)

    fun getDeviceId(): String?

    fun getEnvironment(): String
}
