package chat

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import chatattachments.AttachmentsViewModel
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment

/** Result of the save-file picker: the attachment at the host's download url is saved to the picked document. */
class SaveFileCallback(val kind: Int, val fragment: MessagesThreadAttachmentsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            ViewModelProvider(fragment)[AttachmentsViewModel::class.java]
                .downloadAttachment(fragment.downloadUrl, fragment.requireContext().contentResolver, uri)
        }
    }
}
