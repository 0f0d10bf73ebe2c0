package valsalin

import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import databinding.FragmentBinding
import app.serialization.orFalse
import notificationutils.notificationsEnabled

class PermissionVisibilityCoroutine(
    private val binding: FragmentBinding,
    private val fragment: ValsaLinFragment
) {

    /**
     * hidden only matters when notifications are off and the school setting does not hide the
     * prompt; otherwise the view is always GONE.
     */
    operator fun invoke(hidden: Boolean) {
        val permissionEmbed = (binding.permissionView as PermissionEmbedded)
        with(fragment) {
            val acceptNotifications = notificationsEnabled(NotificationManagerCompat.from(requireActivity()))
            permissionEmbed.visibility = when {
                // A missing school state or settings counts as not hidden.
                acceptNotifications || viewModel.schoolState.value?.settings?.isNotificationPromptHidden.orFalse() -> {
                    View.GONE
                }
                else -> {
                    when (hidden) {
                        true -> View.GONE
                        else -> View.VISIBLE
                    }
                }
            }
        }
    }
}
