package app.chat.messages

import analytics.params.ChatAnalytics
import analytics2.AnalyticsTracker
import analytics2.TrackingSystem
import androidx.lifecycle.viewModelScope
import app.chat.usecase.ThreadSuccess
import chat.mapper.ChatMapper
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.launch
import model.ChatThread

/** The thread screen's data mapper, under the name the thread tasks read. */
val ChatViewModel.chatMapper: ChatMapper get() = dataMapper

/** A thread the server returned, as the thread screen shows it. */
fun ChatMapper.toThreadUi(thread: ChatThread): ThreadUI = ThreadUI(
    id = thread.id,
    threadType = thread.threadType,
    lastMessageReadAt = thread.lastMessageReadAt,
    title = thread.title,
    showTranslateBanner = thread.showTranslationBanner,
    attachmentCount = thread.attachmentCount.toIntOrNull() ?: 0,
    totalParticipants = thread.totalParticipantsCount,
    unreadMessages = thread.unreadMessages,
    unreadCount = thread.unreadMessagesCount,
)

/** The thread the server created. */
val ThreadSuccess.data: ChatThread get() = thread

/** The tracker chat events go through. */
val ChatAnalytics.branelorAnalytics: AnalyticsTracker get() = tracker

fun AnalyticsTracker.track(key: String, params: Map<String, Any?>, forwardTo: TrackingSystem) =
    track(eventName = key, properties = params, trackingSystem = forwardTo)

/** Shows the selected thread again, as it is stored. */
fun ChatViewModel.reloadThread() = loadMessages()

/** A thread created from this screen becomes its existing thread. */
fun ChatViewModel.setThreadState(thread: ThreadUI) {
    selectedThread.value = thread
    threadActionState.value = ThreadStatus.ExistingThread
}

/** Stores the thread's message-translation setting for the signed-in user. */
fun ChatViewModel.setTranslateMessages(threadId: String, translate: Boolean) {
    viewModelScope.launch { setChatTranslationUseCase(threadId, translate) }
}

/** Loads the created thread's messages from the server and shows the thread. */
fun ChatViewModel.openCreatedThread(threadId: String) {
    // A tracker made before the thread existed names none: the created (now selected) thread opens.
    refreshMessages(threadId.ifEmpty { selectedThread.value?.id.orEmpty() }, selectedThread.value?.translateMessages ?: false)
    loadMessages()
}
