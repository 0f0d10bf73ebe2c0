package messageslist

import androidx.core.os.bundleOf
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet

/** Opens each thread the chat list's view model names, in the chat sheet over the list. */
class FileUploadQuestion(private val fragment: MessagesListFragment) : suspend (ThreadUI) -> Unit {
    override suspend fun invoke(thread: ThreadUI) = fragment.showThread(thread)
}

/** Shows [thread] in the chat sheet; with no thread the sheet starts a new chat. */
internal fun MessagesListFragment.showThread(thread: ThreadUI?) {
    val sheet = NotificationCenterMessagesBottomSheet().apply {
        arguments = bundleOf("thread" to thread)
    }
    sheet.show(childFragmentManager, NotificationCenterMessagesBottomSheet::class.simpleName)
}
