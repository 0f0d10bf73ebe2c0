package submit.assignment.nav

import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.chat.messages.FunctionDelegateObserver
import app.flow.showMessageResId
import com.branelor.submit.assignment.R
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors of SubmitAssignmentFragment; kind selects which one runs, and each kind expects
 * its own value type.
 */
class SubmitAssignmentFlowCollector(
    val fragment: SubmitAssignmentFragment,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(p0: Any?) {
        when (kind) {
            0 -> {
                when (p0 as SubmitResult) {
                    is SubmitSuccess -> {
                        // The message is shown before leaving so it is posted while the view still
                        // exists.
                        fragment.binding.root.showMessageResId(R.string.assignment_submitted)
                        fragment.findNavController().popBackStack()
                    }
                    is SubmitFailure -> {
                        fragment.binding.root.showMessageResId(R.string.assignment_error)
                    }
                }
            }
            else -> {
                // Our view model emitted a message id.
                // Attach the message id as an argument to our worker
                val workRequest = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to p0 as String))
                    .build()

                // The id of the built request is what ties the LiveData below to this exact run.
                fragment.workManager.value.enqueue(workRequest)

                // Observe our worker result here.
                fragment.workManager.value
                    .getWorkInfoByIdLiveData(workRequest.id)
                    .observe(fragment.viewLifecycleOwner, FunctionDelegateObserver(6, SubmitAssignmentCallback(fragment, 14)))


            }
        }
    }
}
