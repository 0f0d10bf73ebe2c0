/*
 * Shows the embedded notification prompt only while notifications are off, and wires its two
 * buttons. Accept queues a POST_NOTIFICATIONS request on the view model's PermissionRequests,
 * whose flow the screen collects and launches; either button then hides the prompt.
 */
package qc

import android.view.View
import androidx.core.app.NotificationManagerCompat
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope

/** Offers the notification permission in the embedded prompt while notifications are off. */
class PermissionEmbedCoroutine(
    val binding: FragmentStreamsBinding,
    val completion: Any?,
    val fragment: StreamsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prompt = binding.permissionEmbedded
        val enabled = NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()
        prompt.visibility = if (enabled) View.GONE else View.VISIBLE
        if (!enabled) {
            // The prompt's form follows the stored rationale flag, which reads false until the
            // screen has called setShouldShowRationale for this permission.
            prompt.setSmallDialog(fragment.viewModel.permissions.shouldShowRationale(POST_NOTIFICATIONS))
            prompt.setOnAcceptClickListener {
                fragment.viewModel.permissions.requestPermission(POST_NOTIFICATIONS, true)
                prompt.visibility = View.GONE
            }
            prompt.setOnCancelClickListener { prompt.visibility = View.GONE }
        }
    }

    private companion object {
        const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    }
}
