package permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import storage.SettingsStore

/**
 * Activity-wide state of the notification and location prompts: whether the system permissions are
 * granted, whether the app's notification channels are on, and whether the user dismissed the
 * prompts for the current client.
 */
@HiltViewModel
class PermissionViewModel @Inject constructor(
    private val settingsStore: SettingsStore,
) : ViewModel() {

    private var customerId = 0L

    private val _notificationPermissionGranted = MutableStateFlow(false)
    val notificationPermissionGranted: StateFlow<Boolean> = _notificationPermissionGranted

    private val _locationPermissionGranted = MutableStateFlow(false)
    val locationPermissionGranted: StateFlow<Boolean> = _locationPermissionGranted

    private val _notificationsEnabled = MutableStateFlow(true)
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled

    private val _permissionsDismissed = MutableStateFlow(false)
    val permissionsDismissed: StateFlow<Boolean> = _permissionsDismissed

    fun setCustomerId(id: Long) {
        customerId = id
        _permissionsDismissed.value = settingsStore.getBoolean(dismissedKey())
    }

    /** Reads the notification (API 33+) and location permissions the system has granted. */
    suspend fun loadSystemPermission(activity: Activity) {
        _notificationPermissionGranted.emit(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        )
        _locationPermissionGranted.emit(
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
    }

    suspend fun notificationsEnabledPermission(enabled: Boolean) {
        _notificationsEnabled.emit(enabled)
    }

    /** Hides the prompts for the current client, also on later starts. */
    fun dismissPermissions() {
        settingsStore.putBoolean(dismissedKey(), true)
        _permissionsDismissed.value = true
    }

    private fun dismissedKey() = "permissions_dismissed_$customerId"
}
