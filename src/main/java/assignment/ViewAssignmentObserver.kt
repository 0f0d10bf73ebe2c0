/*
 * Pushes each LiveData value from the assignment screen's view model into the screen's views, with
 * mode choosing which views it updates. Views are found by binding the fragment's current view on
 * every call, and the same view model and navigation controller serve all modes. A value that
 * arrives once the fragment has no view is dropped.
 */
package assignment

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.BaseError
import com.branelor.submit.assignment.FoswikiToastNew
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.ViewAssignmentFragment
import databinding.ViewAssignmentBinding

/**
 * The assignment screen's observers of its view model's LiveData; [mode] says which value this
 * one receives: 8 the assignment, 9 its submission, 1 the submission's attachments, 0 the redraw
 * counter, 6 the submission status, 4 loading, 5 an error, 3 a message, 2 and 7 the close request.
 */
class ViewAssignmentObserver(private val fragment: ViewAssignmentFragment, private val mode: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Binding anew each time reaches the views of whatever view is current, and with no view
        // the call returns Unit without changing anything.
        val binding = ViewAssignmentBinding.bind(fragment.view ?: return Unit)
        when (mode) {
            0 -> {
                // Both attachment lists redraw their current items, since this value brings no new
                // data.
                binding.attachmentList.adapter.notifyDataSetChanged()
                binding.expandableAttachmentList.adapter.notifyDataSetChanged()
            }
            1 -> binding.expandableAttachmentList.setItems(value as List<AttachmentUI>)
            // Only a non-null value navigates up, and null does nothing.
            2 -> if (value != null) fragment.findNavController().navigateUp()
            3 -> (value as? Int)?.let { FoswikiToastNew.show(binding.root, it) }
            // Any value but true, null included, hides the progress.
            4 -> binding.progress.isVisible = value == true
            5 -> (value as? BaseError)?.let { error ->
                error.errorMessage.handle(
                    onDefaultMessage = { FoswikiToastNew.show(binding.root, it) },
                    onStringMessage = { FoswikiToastNew.show(binding.root, it) },
                    onNoInternetError = { FoswikiToastNew.showNoConnectionWarning(binding.root) }
                )
                // Clearing after the toast stops the same error from showing again when LiveData
                // redelivers it.
                fragment.viewModel.clearError()
            }
            6 -> binding.submissionStatusText.text = value as String
            // Leaving the screen folds its lists and text back.
            7 -> if (value != null) fragment.clearAttachmentViews()
            // A null assignment leaves the views as they are.
            8 -> (value as AssignmentUI?)?.let { assignment ->
                binding.toolbar.title = assignment.title
                binding.toolbar.subtitle = assignment.formattedDueDate
                binding.expandableText.setExpandableText(assignment.instructions)
                binding.attachmentList.setItems(assignment.attachments)
            }
            9 -> binding.submissionText.text = (value as SubmissionUI).content.content
        }
        return Unit
    }
}
