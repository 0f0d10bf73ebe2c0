package recording

import com.branelor.chat.ui.MessagesThreadFragment

/** Receives the path of a recorded audio message and uploads it as an attachment of the thread. */
class RecordedFileCallback(val fragment: MessagesThreadFragment, val kind: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        // The thread's upload path (save, PUT to the presigned url, add to the message being written)
        fragment.uploadAttachment(android.net.Uri.fromFile(java.io.File(path)))
    }
}
