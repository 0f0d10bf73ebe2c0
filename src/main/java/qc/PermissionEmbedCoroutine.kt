package qc

import android.Manifest
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import app.login.dialogs.AppUtils

internal suspend fun permissionEmbedCoroutine(binding: FragmentStreamsBinding, fragment: StreamsFragment) {
    with(binding) {
        if (fragment.viewModel.shouldShowPermissionRequest()) {
            with(permissionEmbedded) {
                // The banner is shown only while the app's notification channels are not enabled;
                // otherwise it stays hidden.
                visibility = if (!AppUtils.areNotificationChannelsEnabled(NotificationManagerCompat.from(fragment.requireActivity()))) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    // The rationale flag selects the compact dialog layout, and it is read only
                    // when the banner is actually visible.
                    setSmallDialog(fragment.viewModel.permissions.shouldShowRationale(Manifest.permission.POST_NOTIFICATIONS))
                }
                setOnAcceptClickListener {
                    // Both buttons clear the request flag first, so the banner is not offered
                    // again on a later pass.
                    fragment.viewModel.shouldShowPermissionRequest(false)
                    fragment.openPermissionCenter()
                }
                setOnCancelClickListener {
                    fragment.viewModel.shouldShowPermissionRequest(false)
                    visibility = View.GONE
                }
            }
        }
        // This suspends until the fragment's lifecycle is destroyed, so nothing after this call in
        // the function would run.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            streamsStartedCoroutine(binding, fragment)
        }
    }
}
