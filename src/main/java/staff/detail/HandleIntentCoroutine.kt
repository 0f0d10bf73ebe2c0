package staff.detail

import android.Manifest
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet

internal class HandleIntentCoroutine(private val sheet: StaffDetailBottomSheet) {
    /**
     * A null intent means nothing is pending and is ignored.
     */
    suspend operator fun invoke(intent: Intent?) {
        intent?.let {
            if (it.action == Intent.ACTION_CALL) {
                if (sheet.permissionsManager.isPermissionGranted(
                        sheet.requireContext(),
                        Manifest.permission.CALL_PHONE
                    )
                ) {
                    sheet.startActivity(it)
                    // The pending intent is cleared only after the call starts; when permission is
                    // requested it stays pending for a retry.
                    sheet.viewModel.emitIntent(null)
                } else {
                    sheet.permissionsManager.requestPermission(
                        sheet,
                        Manifest.permission.CALL_PHONE
                    )
                }
            } else {
                if (it.action == Intent.ACTION_VIEW) {
                    // View intents open the in-app web view with the url extra and an empty title
                    // instead of an external browser.
                    sheet.findNavController().navigate(
                        R.id.webViewFragment,
                        bundleOf(
                            "url" to (it.getStringExtra("url") ?: ""),
                            "title" to ""
                        )
                    )
                } else {
                    sheet.startActivity(it)
                }
                // Every non-call intent is cleared once handled so it is not replayed.
                sheet.viewModel.emitIntent(null)
            }
        }
    }
}
