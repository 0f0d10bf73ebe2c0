package submit.assignment.nav

import com.branelor.attachments.ui.models.AttachmentUI
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import submission.SubmitAssignmentViewModel

/** Coroutine body that takes one attachment off the submission being edited. */
class ChatRepository(
    private val viewModel: SubmitAssignmentViewModel,
    private val attachment: AttachmentUI,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeAttachment(attachment)
    }
}
