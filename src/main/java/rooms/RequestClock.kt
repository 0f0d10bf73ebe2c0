package rooms

import app.state.AppPreferences
import auth.GetAuthUserUseCase

/**
 * The server's clock as the app sees it: the offset to the device clock is learnt from server
 * replies and kept in preferences, so signed requests carry a time the server accepts.
 */
class RequestClock(
    private val preferences: AppPreferences,
    private val getAuthUser: GetAuthUserUseCase
) {
    @Volatile
    private var offsetMillis: Long = preferences.getString(KEY_OFFSET, "0").toLongOrNull() ?: 0L

    fun now(): Long = System.currentTimeMillis() + offsetMillis

    /** Learns the offset from a server time, e.g. the Date header of a reply. */
    fun sync(serverTimeMillis: Long) {
        offsetMillis = serverTimeMillis - System.currentTimeMillis()
        preferences.saveString(KEY_OFFSET, offsetMillis.toString())
    }

    private companion object {
        const val KEY_OFFSET = "server_clock_offset"
    }
}
