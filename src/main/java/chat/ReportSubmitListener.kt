/*
 * On click, reads the checked reason from the screen's radio group and sends a report of the
 * screen's message in its thread through the fragment's view model.
 */
package chat

import android.view.View
import android.widget.RadioGroup
import app.chat.messages.ReportMessageFragmentArgs
import app.chat.models.FlagMessageForm
import bindings.FragmentBinding
import com.branelor.chat.ui.ReportMessageFragment

/** Sends the report of the screen's message with the checked reason. */
class ReportSubmitListener(
    val kind: Int,
    val fragment: ReportMessageFragment,
    val binding: FragmentBinding,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val group = binding.thirdView as RadioGroup
        // With no button checked, reasonOf gives null and the click does nothing.
        val reason = ReportRadioListener.reasonOf(group, group.checkedRadioButtonId) ?: return
        val message = ReportMessageFragmentArgs.fromBundle(fragment.requireArguments()).item
        // The form stores the enum's name, for example "SPAM".
        fragment.viewModel.sendReport(message.chatThreadId, FlagMessageForm(message.id, reason.toString()))
    }
}
