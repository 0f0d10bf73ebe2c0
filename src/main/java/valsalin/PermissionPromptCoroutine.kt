package valsalin

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import databinding.FragmentBinding
import flows.toFlow
import kotlinx.coroutines.flow.first

class PermissionPromptCoroutine(
    private val fragment: ValsaLinFragment,
    private val embedded: PermissionEmbedded,
    private val binding: FragmentBinding
) {

    suspend operator fun invoke() {
        // Only the first emission is read, so later group changes do not re-run this check.
        val groups = toFlow(fragment.viewModel.notificationRepository.getNotificationGroups()).first()

        // No prompt while any group is already checked
        if (groups.any { it.isChecked }) {
            return
        }

        with(embedded) {
            setTitleText(fragment.getString(2132017887))
            setSubtitleText(fragment.getString(2132017965))
            setAcceptButton(fragment.getString(2132017886))
            visibility = View.VISIBLE
            // The large drawable is shown until the not-now flag is stored; after that the compact
            // form is used.
            if (!fragment.viewModel.preferences.getBoolean("not_now_notifications")) {
                setLargeDrawable(
                    ContextCompat.getDrawable(fragment.requireContext(), 2131231340)
                )
            }
            else {
                // This flag is negated here, while the state observer passes it as is.
                setSmallDialog(!fragment.viewModel.preferences.getBoolean(Manifest.permission.POST_NOTIFICATIONS))
            }
            setOnAcceptClickListener(PermissionPromptAction(binding, fragment, 0))
            setOnCancelClickListener(PermissionPromptAction(binding, fragment, 1))
        }
    }
}
