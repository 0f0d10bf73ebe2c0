package chat

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.chat.messages.ReportError
import app.chat.messages.ReportMessageCallback
import app.chat.messages.ReportMessageFragmentArgs
import app.ui.report.FragmentBinding as ReportScreenBinding
import com.google.android.material.button.MaterialButton
import com.branelor.chat.R
import com.branelor.chat.ui.ReportMessageFragment

/**
 * Once the report was accepted, the screen goes on to the message's thread, which shows that the
 * report was sent (report_success); a rejected report leaves the screen open to try again, with its message.
 */
class ReportMessageStateCollector(
    val fragment: ReportMessageFragment,
    val completion: Any?,
) : suspend (Boolean?) -> Unit {
    override suspend fun invoke(accepted: Boolean?) {
        when (accepted) {
            true -> {
                val args = ReportMessageFragmentArgs.fromBundle(fragment.requireArguments())
                fragment.findNavController().navigate(
                    R.id.action_ReportMessageFragment_to_MessagesThreadFragment,
                    bundleOf(
                        "thread" to args.thread,
                        "report_success" to true,
                        "threadId" to args.item.chatThreadId,
                    ),
                )
            }
            // The first commit's report observer shows the refusal (its ReportError branch)
            false -> fragment.binding?.let { ReportMessageCallback(fragment, ReportScreenBinding(it.root, it.firstView as MaterialButton))(ReportError) }
            null -> Unit
        }
    }
}
