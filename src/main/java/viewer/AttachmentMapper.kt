package viewer

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The attachment viewer's state: the attachments it pages through and the one shown. */
class AttachmentMapper : ViewModel() {
    var attachmentList: List<AttachmentUI> = emptyList()
        private set

    val currentAttachmentIdx = MutableStateFlow(0)

    private val _attachment = MutableStateFlow<AttachmentUI?>(null)
    val attachment: StateFlow<AttachmentUI?> = _attachment

    /** Intents the screen starts for a result; what comes back is handed to the caller. */
    val launcher = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    fun initAttachments(attachments: List<AttachmentUI>, position: Int) {
        attachmentList = attachments
        selectAttachment(position)
    }

    fun selectAttachment(position: Int) {
        val index = position.coerceIn(0, (attachmentList.size - 1).coerceAtLeast(0))
        currentAttachmentIdx.value = index
        _attachment.value = attachmentList.getOrNull(index)
    }
}
