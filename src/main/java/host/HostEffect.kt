@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package host

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.toMillis
import androidx.compose.ui.platform.AccessibilityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The snackbar host's effect: the shown snackbar is dismissed once its duration has passed.
fun HostEffect(service: AccessibilityManager?, data: SnackbarData?): suspend CoroutineScope.() -> Unit = {
    if (data != null) {
        delay(data.visuals.duration.toMillis(data.visuals.actionLabel != null, service))
        data.dismiss()
    }
}
