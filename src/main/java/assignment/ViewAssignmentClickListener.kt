package assignment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.submit.assignment.ViewAssignmentFragment
import databinding.ViewAssignmentBinding
import submit.assignment.nav.ViewSubmissionHistory

/**
 * The assignment screen's clicks: 0 the instructions (expand or fold), 2 the attachment list
 * (expand or fold), 3 the submission card (its history), 4 the toolbar's back arrow.
 */
class ViewAssignmentClickListener(private val fragment: ViewAssignmentFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = ViewAssignmentBinding.bind(fragment.requireView())
        when (mode) {
            0 -> binding.expandableText.toggle()
            2 -> binding.attachmentList.toggleExpanded()
            3 -> {
                val assignment = fragment.viewModel.assignment.value ?: return
                fragment.findNavController().navigate(
                    ViewSubmissionHistory(assignment.submission, assignment.formattedDueDate, assignment.points)
                )
            }
            else -> fragment.findNavController().navigateUp()
        }
    }
}
