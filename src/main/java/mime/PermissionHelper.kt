package mime

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A helper class to request permissions and handle their result.
 *
 * Example:
 * ```kotlin
 *  PermissionHelper().requestPermissionOrShowRationale(
 *      fragment = this@MyFragment,
 *      permission = Manifest.permission.CALL_PHONE,
 *      requestPermission = { requestPermission.launch(it) },
 *      permissionGranted = { println("CALL PHONE permission granted!") },
 *      shouldShowRequestPermissionRationale = { showDialogPermissionNeeded(it) }
 *  )
 * ```
 */
class PermissionHelper {

    /**
     * Check if a permission is granted or not.
     * - If granted: executes `permissionGranted` callback.
     * - If not granted: executes either `requestPermission` or
     * `shouldShowRequestPermissionRationale` depending on result of
     * `shouldShowRequestPermissionRationale` Android method.
     *
     * @param permission String with the permission tag (e.g. Manifest.permission.CALL_PHONE)
     * @param requestPermission Callback executed if permission not granted and
     * shouldShowRequestPermissionRationale method returns false
     * @param permissionGranted Callback executed if permission granted
     * @param shouldShowRequestPermissionRationale Callback executed if permission not granted and
     * shouldShowRequestPermissionRationale method returns true
     */
    fun requestPermissionOrShowRationale(
        fragment: Fragment,
        permission: String,
        requestPermission: (permission: String) -> Unit,
        permissionGranted: () -> Unit,
        shouldShowRequestPermissionRationale: (permission: String) -> Unit
    ) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        val context = fragment.requireContext()
        when {
            // The granted check runs first, so neither the rationale nor a new request happens for
            // a permission already held.
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ->
                permissionGranted()
            // With no activity the comparison is false, so it falls through to requestPermission
            // rather than showing a rationale.
            fragment.activity?.let {
                ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
            } == true ->
                shouldShowRequestPermissionRationale(permission)
            else ->
                requestPermission(permission)
        }
    }
}
