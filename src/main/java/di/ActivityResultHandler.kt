package di

import androidx.activity.result.ActivityResultCallback
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * The answer to the notification permission request: when it is denied, the streams view model
 * learns whether the system would show a rationale next time.
 */
class ActivityResultHandler(val kind: Int, val fragment: StreamsFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (!granted) {
            fragment.viewModel.permissions.setShouldShowRationale(
                POST_NOTIFICATIONS, fragment.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)
            )
        }
    }

    private companion object {
        const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    }
}
