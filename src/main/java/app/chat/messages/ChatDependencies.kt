package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import app.chat.models.ChatUI
import app.chat.models.ChatUiMapper
import app.state.Event
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import entity.ChatThreadItem
import flags.contract.ContextTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** DispatchLambda's name for the chat list's view model. */
typealias ChatListViewModel = ChatDependencies

/** Asks the list's screen to open [threadUi]; [source] is where the request came from, e.g. a notification. */
data class OpenThreadEvent(val threadUi: ThreadUI, val source: String)

/**
 * The chat list's view model: the selected class's chat threads, newest first, paged from the local
 * database, the feature flags its rows read, and the threads it opens (resolveThread, chatLoad).
 */
class ChatDependencies(val chatRepository: ChatListRepository, val featureFlags: ContextTracker) : ViewModel() {
    /** The class selection whose threads are listed. */
    val classesProvider get() = chatRepository.classRepository

    /** The chat repository: threads fetched from the server and stored. */
    val messagesRepository get() = chatRepository.messagesRepository

    /** The threads fetched and the stored chats (chatDao) that resolveThread and chatLoad use. */
    val chatSync get() = chatRepository

    /** Maps a fetched chat to the thread screen's ThreadUI. */
    val dataMapper get() = ChatUiMapper

    private val events = MutableSharedFlow<OpenThreadEvent>()
    /** The threads to open: a tapped row or the one the screen's arguments name. */
    val eventFlow: SharedFlow<OpenThreadEvent> = events.asSharedFlow()

    suspend fun sendEvent(event: OpenThreadEvent) = events.emit(event)

    /** The string resources of failures to show: none is sent, as resolveThread ignores a failed fetch. */
    val exceptionHandler: SharedFlow<Int> = MutableSharedFlow<Int>().asSharedFlow()

    /** Once per thread the chat repository subscribes to. */
    val chatStarted: LiveData<Event<String>> =
        messagesRepository.latestThreadState.filterNotNull().map { Event(it) }.asLiveData()

    /** Counts the read receipts received; each one changes the rows' read state. */
    val latestThread: Flow<Int> = messagesRepository.refreshCounterFlow

    /** A new source over the class's stored threads (ChatThreadItem rows) for each pager generation. */
    @Suppress("UNCHECKED_CAST")
    val messagePagingSource: PagingSource<Int, Any>
        get() = DispatchLambda(0, this).invoke() as PagingSource<Int, Any>

    /** Each thread as its last message: sender, text, time and whether it is read. */
    fun mapMessages(pagingData: PagingData<Any>): PagingData<MessageUI> = pagingData.map { item ->
        val chat = (item as ChatThreadItem).chat
        val sender = item.participants.orEmpty().firstOrNull { it.senderId == chat?.sentBy }
        MessageUI(
            id = chat?.id.orEmpty(),
            chatThreadId = chat?.id.orEmpty(),
            content = chat?.lastMessage.orEmpty(),
            createdAt = chat?.sentAt.orEmpty(),
            createdBy = RecipientUI(
                userId = chat?.sentBy.orEmpty(),
                firstName = sender?.firstName.orEmpty(),
                lastName = sender?.lastName.orEmpty(),
                avatarUrl = sender?.avatarUrl.orEmpty(),
                email = sender?.email.orEmpty()
            ),
            isFlagged = chat?.isFlagged == true,
            markAsRead = chat?.unreadMessages != true,
            info = chat?.visibility,
            // An untitled thread is named by its participants
            threadTitle = app.mapping2.ChatMapper.chooseChatTitle(
                chat?.title.orEmpty(),
                item.participants.orEmpty().joinToString(", ") { "${it.firstName} ${it.lastName}".trim() }
            )
        )
    }

    fun openThread(message: MessageUI) = resolveThreadIfNeeded(message.chatThreadId, null)

    /** A tapped ChatAdapter row opens that chat. */
    fun onChatClicked(chat: ChatUI) = resolveThreadIfNeeded(chat.id, null)

    /**
     * Opens the thread [chatThreadId] names (none: nothing happens) through resolveThread; uiSource
     * is where the request came from, e.g. a notification.
     */
    fun resolveThreadIfNeeded(chatThreadId: String?, uiSource: String?) {
        if (chatThreadId.isNullOrEmpty()) return
        viewModelScope.launch { resolveThread(chatThreadId, uiSource.orEmpty()) }
    }
}
