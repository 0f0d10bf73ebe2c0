package assignment

import com.branelor.submit.assignment.FoswikiToastNew
import com.branelor.submit.assignment.ViewAssignmentFragment
import databinding.ViewAssignmentBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows each message the assignment screen's view model sends (e.g. a question was sent). */
class AssignmentEventsCoroutine(
    private val fragment: ViewAssignmentFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.collect { message ->
            fragment.view?.let { FoswikiToastNew.show(it, message) }
        }
    }
}

/** Shows the assignment's points as the view model states them. */
class AssignmentStateCoroutine(
    private val fragment: ViewAssignmentFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.assignmentInfoState.collect { points ->
            fragment.view?.let { ViewAssignmentBinding.bind(it).pointsText.text = points }
        }
    }
}

/** Names the teacher in the question box. */
class AssignmentFlowCoroutine(
    private val fragment: ViewAssignmentFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (String) -> Unit {
    override suspend fun invoke(firstName: String) {
        fragment.view?.let { ViewAssignmentBinding.bind(it).haveQuestionView.setTeacherHint(firstName) }
    }
}
