package app.forms.details

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The suspend block a caller launches in the view model's scope to scroll back to the question at
 * [questionIndex] (emitted on questionIndexEvents); [completion] is unused.
 */
fun QuestionIndexCollectorAlt(
    viewModel: FormDetailsViewModel,
    questionIndex: Int,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.questionIndexEvents.emit(QuestionIndexEvent(questionIndex))
}
