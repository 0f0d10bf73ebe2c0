package formsv2

import app.forms.details.FormDetailsViewModel
import app.forms.details.QuestionIndexEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After a field's attachment list changed, asks the screen to redraw that field's question row. */
class AttachmentsRefreshJob(
    private val viewModel: FormDetailsViewModel,
    private val fieldId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.questionIndexEvents.emit(QuestionIndexEvent(fieldId))
    }
}
