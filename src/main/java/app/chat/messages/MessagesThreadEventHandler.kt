package app.chat.messages

import androidx.lifecycle.lifecycleScope
import app.flow.showMessageNoAction
import app.flow.showMessageResId
import app.ui.binding.ChatScreenBinding
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Turns each ChatEvent into a navigation, snackbar, adapter update or bottom sheet on the given
 * fragment; it only reads fragment state and keeps none of its own.
 */
class MessagesThreadEventHandler(
    private val fragment: MessagesThreadFragment,
    private val binding: ChatScreenBinding,
) {
    fun handle(event: ChatEvent) {
        // The when covers every ChatEvent type, so adding a new event type means adding a branch
        // here.
        when (event) {
            is ShowMessageOptionsEvent -> fragment.viewModel.navigate(
                ActionMessageThreadFragmentToReportMessageFragment(
                    item = event.messageUI,
                    thread = fragment.args.thread,
                    showNotificationCenterHeader = fragment.args.showNotificationCenterHeader
                )
            )
            is ShowReplyEvent -> fragment.viewModel.navigate(
                ActionMessageThreadFragmentToMessageDetailsFragment(
                    item = event.messageUI,
                    thread = fragment.args.thread
                )
            )
            is ShowLinkEvent -> fragment.viewModel.openLink(event.url)
            is MessageContent -> {
                // The success snackbar is shown before the adapter is updated, so it appears even
                // if the message id is not in the adapter.
                binding.root.showMessageResId(R.string.translation_success)
                fragment.messagesThreadAdapter.setMessageTranslation(
                    messageId = event.messageId,
                    content = event.content,
                    context = fragment.requireContext()
                )
            }
            // Translation turned on for the thread (the banner's accept): the banner goes and the
            // messages load again, now translated.
            is TranslateMessages -> {
                binding.root.findViewById<android.view.View>(R.id.translateBanner).visibility = android.view.View.GONE
                fragment.messagesThreadAdapter.refresh()
            }
            is ClearTranslationEvent -> {
                fragment.messagesThreadAdapter.clearTranslation(event.messageId)
            }
            is ShowOtherErrorEvent -> {
                binding.root.showMessageNoAction(fragment.getString(R.string.something_went_wrong_try_again))
            }
            ShowUnknownErrorEvent -> {
                binding.root.showMessageNoAction(fragment.getString(R.string.unknown_error))
            }
            NavigateBackEvent -> {
                // Launched in the view lifecycle scope so the suspend work is cancelled if the
                // view is destroyed before it finishes.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.loadThreadAndExit() }
            }
            is MessageHolder -> {
                // Both dialog callbacks capture this event's message, so delete or resend always
                // acts on the message that failed, even if the list changes later.
                MessageFailedBottomSheetDialog.show(
                    fragmentManager = fragment.childFragmentManager,
                    onDeleteMessageSelected = { fragment.viewModel.deleteMessage(event.messageUI) },
                    onResendMessageSelected = { fragment.viewModel.resendMessage(event.messageUI) }
                )
            }
            is ShowRemoveFlagEvent -> {
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment and dismissed with it.
                RemoveMessageFlagBottomSheetDialog.show(
                    fragmentManager = fragment.childFragmentManager,
                    message = event.messageUI,
                    viewModel = fragment.viewModel
                )
            }
        }
    }
}
