package app.callbacks

import androidx.fragment.app.Fragment
import app.helpers.Snackbars
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment

/**
 * The end of an attachment download started from a chat screen: `kind` 7 is the thread, where a
 * failed save shows the download-failed snackbar; any other kind is the thread's attachments list,
 * whose row of the downloaded url is marked saved or failed.
 */
class FragmentAction(val kind: Int, val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        when (kind) {
            7 -> {
                val binding = (fragment as MessagesThreadFragment).binding
                if (!saved && binding != null) {
                    Snackbars.show(binding.rootView, 2132017417, true, 12)
                }
            }
            else -> {
                val attachments = fragment as MessagesThreadAttachmentsFragment
                if (saved) {
                    attachments.adapter.setSuccessByUrl(attachments.downloadUrl)
                } else {
                    attachments.adapter.setErrorByUrl(attachments.downloadUrl)
                }
            }
        }
    }
}
