/*
 * A lifecycle observer that checks the notification permission: onCreate reports a grant at once
 * or registers and launches a request, and onDestroy unregisters it, so the launcher exists only
 * between the two.
 */
package flow

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Asks for the notification permission (Android 13 and later) once the screen is created:
 * [onResult] gets the answer, [onAlreadyGranted] gets true when no request was needed.
 */
class DiningMenuViewHolder(
    private val fragment: Fragment,
    private val onResult: (Any?) -> Unit,
    private val onAlreadyGranted: (Any?) -> Unit,
) : DefaultLifecycleObserver {

    private var launcher: ActivityResultLauncher<String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // A launcher left from an earlier onCreate means a request is already out, so none is made
        // again.
        if (launcher != null) return
        // Below API 33 (Android 13) this permission needs no runtime grant, so it counts as
        // granted.
        val granted = Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
            fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            onAlreadyGranted(true)
            return
        }
        // The key includes the fragment's class name, so two fragment classes get separate
        // registrations.
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "notification_permission_" + fragment.javaClass.name,
            ActivityResultContracts.RequestPermission(),
        ) { onResult(it) }.also { it.launch(Manifest.permission.POST_NOTIFICATIONS) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher?.unregister()
        launcher = null
    }
}
