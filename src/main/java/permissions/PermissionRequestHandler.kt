package permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Asks the system for a permission on behalf of [fragment]; [onGranted] or [onDenied] runs with the
 * answer. The request launcher is registered when the fragment's lifecycle reaches CREATED.
 */
class PermissionRequestHandler(
    private val fragment: Fragment,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
) : DefaultLifecycleObserver {

    private var launcher: ActivityResultLauncher<String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        if (launcher == null) {
            launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) onGranted() else onDenied()
            }
        }
    }

    fun request(permission: String) {
        launcher?.launch(permission)
    }
}
