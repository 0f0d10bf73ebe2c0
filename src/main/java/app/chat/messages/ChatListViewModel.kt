package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.state.Event
import app.state.SuccessState
import chat.mapper.ChatMapper
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import entity.ChatThreadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.ChatThread

/** The selected class's chat threads, newest first, paged from the local database. */
class ChatListViewModel(val chatRepository: ChatListRepository) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    val pagingData = Pager(PagingConfig(pageSize = 20)) {
        DispatchLambda(0, this).invoke() as PagingSource<Int, Any>
    }.flow.cachedIn(viewModelScope)

    /** The class selection whose threads are listed. */
    val classesProvider get() = chatRepository.classRepository

    /** The chat repository: threads fetched from the server and stored. */
    val messagesRepository get() = chatRepository.messagesRepository

    private val threadToOpen = MutableSharedFlow<ThreadUI>()
    /** The threads to open: a tapped row or the one the screen's arguments name. */
    val eventFlow: SharedFlow<ThreadUI> = threadToOpen.asSharedFlow()

    private val errors = MutableSharedFlow<Int>()
    /** The string resources of failures to show. */
    val exceptionHandler: SharedFlow<Int> = errors.asSharedFlow()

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

    /**
     * Fetches the thread [chatThreadId] names (none: nothing happens) and opens it; uiSource is
     * where the request came from, e.g. a notification.
     */
    fun resolveThreadIfNeeded(chatThreadId: String?, uiSource: String?) {
        if (chatThreadId.isNullOrEmpty()) return
        viewModelScope.launch {
            val result = messagesRepository.fetchThread(chatThreadId, emptyList())
            if (result is SuccessState) {
                val thread = result.data as ChatThread
                threadToOpen.emit(ChatMapper().toThreadUi(thread))
            } else {
                errors.emit(R.string.something_went_wrong_try_again)
            }
        }
    }
}
