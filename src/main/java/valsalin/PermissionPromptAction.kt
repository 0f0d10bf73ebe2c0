package valsalin

import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import databinding.FragmentBinding

/**
 * The buttons of the notification groups prompt: [action] 0 accepts and opens the notification
 * settings, 1 puts the prompt away. Either way the prompt is hidden.
 */
class PermissionPromptAction(
    private val binding: FragmentBinding,
    private val fragment: ValsaLinFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.permissionView.visibility = View.GONE
        when (action) {
            0 -> {
                fragment.viewModel.onPermissionGranted()
                fragment.notificationSettings.open(fragment.requireContext())
            }
            else -> fragment.viewModel.dismissPermissionPrompt()
        }
    }
}
