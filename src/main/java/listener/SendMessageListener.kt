package listener

import android.view.View
import com.branelor.submit.assignment.MessageDialogFragment
import com.branelor.submit.assignment.ViewAssignmentFragment

/** The "have a question" send button (mode 24, the assignment screen): asks the question in a dialog and sends it to the teacher. */
class SendMessageListener(private val mode: Int, private val fragment: ViewAssignmentFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            24 -> {
                val viewModel = fragment.viewModel
                MessageDialogFragment(viewModel.showmDataDeletionDialog, viewModel::sendOrSetMessage)
                    .show(fragment.childFragmentManager, "MessageDialogFragment")
            }
        }
    }
}
