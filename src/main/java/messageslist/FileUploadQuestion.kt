package messageslist

import androidx.core.os.bundleOf
import app.chat.messages.OpenThreadEvent
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet

/** Opens each thread the chat list's view model sends (OpenThreadEvent), in the chat sheet over the list. */
class FileUploadQuestion(private val fragment: MessagesListFragment) : suspend (OpenThreadEvent) -> Unit {
    override suspend fun invoke(event: OpenThreadEvent) = fragment.showThread(event.threadUi)
}

/** Shows [thread] in the chat sheet; with no thread the sheet starts a new chat. */
internal fun MessagesListFragment.showThread(thread: ThreadUI?) {
    val sheet = NotificationCenterMessagesBottomSheet().apply {
        arguments = bundleOf("thread" to thread)
    }
    sheet.show(childFragmentManager, NotificationCenterMessagesBottomSheet::class.simpleName)
}
