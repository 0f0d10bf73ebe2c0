package chatlocal

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The chat's stored choices: the selected ward's id, kept across restarts. */
class ChatPreferences(private val preferences: SharedPreferences) {
    private val mutableCurrentWardId = MutableStateFlow(preferences.getString(KEY_CURRENT_WARD_ID, null))

    /** The selected ward's id; null until a ward is chosen. */
    val currentWardId: StateFlow<String?> = mutableCurrentWardId

    fun saveCurrentWardId(wardId: String) {
        preferences.edit().putString(KEY_CURRENT_WARD_ID, wardId).apply()
        mutableCurrentWardId.value = wardId
    }

    private companion object {
        const val KEY_CURRENT_WARD_ID = "current_ward_id"
    }
}
