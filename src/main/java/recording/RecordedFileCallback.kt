package recording

import app.chat.messages.UploadAttachment
import com.branelor.chat.ui.MessagesThreadFragment

/** Receives the path of a recorded audio message and uploads it as an attachment of the thread. */
class RecordedFileCallback(val fragment: MessagesThreadFragment, val kind: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.viewModel.onAction(UploadAttachment(path))
    }
}
