package app.chat.messages

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import analytics.params.ChatAnalytics
import app.attachments.mapper.AttachmentsUiDataMapper
import app.attachments.usecase.AttachmentUseCase
import app.auth.GetAuthUser
import app.flow.NavigationViewModel as BaseViewModel
import app.base.RoomsDispatchersProvider
import threads.CreateChatThreadUseCase
import app.chat.models.ChatUiMapper
import app.chat.paging.MessagesRemoteMediator
import repository.ChatRepository
import app.chat.usecase.GetChatThreadUseCase
import app.chat.usecase.SendMessageUseCase
import app.chat.usecase.ThreadSuccess
import app.chat.usecase.SetChatTranslationUseCase
import app.chat.usecase.SetTranslateBannerDismissedUseCase
import app.classes.selection.ClassSelectionViewModel
import rooms.flags.RoomsFeatureFlags as FeatureFlags
import app.locale.GetCurrentLocaleUseCase
import app.messages.resend.ResendMessageUseCase
import app.serialization.orFalse
import app.state.BaseState
import app.state.Event
import app.state.filterNotNullValues
import app.result.dataOrNull
import chatthread.FindChatThreadUseCase
import rooms.GetRoomsUser
import chat.mapper.ChatMapper
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import app.state.SuccessState
import mime.DocumentType
import rooms.RoomsUser
import rooms.flags.RoomsFeatureFlags
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChatViewModel(
    val messagesThreadRepository: ChatRepository,
    val setChatTranslationUseCase: SetChatTranslationUseCase,
    val setTranslateBannerDismissedUseCase: SetTranslateBannerDismissedUseCase,
    val classRepository: ClassSelectionViewModel,
    val uploadAttachmentUseCase: AttachmentUseCase,
    val uploadFileToAWSUseCase: AttachmentUseCase,
    val deleteAttachmentUseCase: AttachmentUseCase,
    val mapper: MessageMapper,
    val uiMapper: ChatUiMapper,
    val dataMapper: ChatMapper,
    flagManager: RoomsFeatureFlags,
    val dispatchersProvider: RoomsDispatchersProvider,
    val findChatThreadUseCase: FindChatThreadUseCase,
    val showTranslateBannerUseCase: GetChatThreadUseCase,
    val sendMessageUseCase: SendMessageUseCase,
    val createChatThreadUseCase: CreateChatThreadUseCase,
    val resendMessageUseCase: ResendMessageUseCase,
    val analytics : ChatAnalytics,
    val attachmentsUIDataMapper: AttachmentsUiDataMapper,
    val getCurrentLocale: GetCurrentLocaleUseCase,
    val getRoomsUser: GetRoomsUser,
    val getChatThreadUseCase: GetChatThreadUseCase,
    getAuthUser: GetAuthUser
) : BaseViewModel(), navigation.BottomSheetProvider {

    var threadId : String = ""

    val flagManager: FeatureFlags = flagManager
    private val coroutineDispatchers = dispatchersProvider

    private val threadState = getAuthUser().filterNotNullValues().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // A non-positive flag value means no limit
    private val translateFlag = MutableStateFlow(flagManager.roomsChatMaxParticipants.takeIf { com.bumptech.glide.c_2.q(it) } ?: Int.MAX_VALUE)
    val translateBannerDismissed = MutableStateFlow(false)
    val translateFlagFlow = MutableStateFlow(Event(0))
    private val translateFlagLiveData = translateFlagFlow.asLiveData(Dispatchers.IO)

    val selectedThread = MutableStateFlow<ThreadUI?>(null)
    internal val threadActionState = MutableLiveData<ThreadStatus?>()

    val threadActionStateFlow: LiveData<ThreadStatus?> = threadActionState
    private val threadActionEvents = threadActionStateFlow.map { it == ThreadStatus.LoadingThread }

    private val loadingState = MutableLiveData<Boolean>()
    val loadingStateFlow: LiveData<Boolean> = loadingState
    val errorState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData("")

    private val pendingThread = MutableLiveData<ThreadUI?>()

    private val threadMediator = MediatorLiveData<ThreadUI?>()

    private val threadUiState = MutableLiveData(false)
    val threadUiStateFlow: LiveData<Boolean> = threadUiState
    private val scrollRequest = MutableLiveData<Int>()
    val scrollRequestFlow: LiveData<Int> = scrollRequest

    private val attachmentsRequest = MutableLiveData<AttachmentUI>()
    private val attachmentsState = MutableLiveData<Boolean>()
    val attachmentsStateFlow: LiveData<Boolean> = attachmentsState

    val eventChannel = MutableSharedFlow<Any>()
    val events2: SharedFlow<Any> = eventChannel.asSharedFlow()
    private val pendingAttachment = MutableLiveData<AttachmentUI?>()
    val pendingAttachmentFlow: LiveData<AttachmentUI?> = pendingAttachment

    val uploadingState = MutableLiveData<Boolean>()
    val uploadingStateFlow: LiveData<Boolean> = uploadingState

    private val mediaPickerState = MutableLiveData(false)
    val mediaPickerStateFlow: LiveData<Boolean> = mediaPickerState

    private val dialogState = MediatorLiveData<Any>()

    val dialogStateFlow: LiveData<Any> = dialogState

    val navigationState = MutableLiveData<Event<Any>>()
    val navigationStateFlow: LiveData<Event<Any>> = navigationState

    init {
        // Every thread pushed into pendingThread reaches messagesStateFlow through this mediator.
        threadMediator.addSource(pendingThread) { threadMediator.value = it }
        viewModelScope.launch {
            selectedThread.collect { thread ->
                if (thread != null) {
                    // threadId is set only for a non-null thread, so reading it before the first
                    // selection throws.
                    threadId = thread.id
                }
                pendingThread.value = thread
            }
        }
    }

    val messagesStateFlow: LiveData<ThreadUI?> = threadMediator

    val translateMessagesState = MutableStateFlow<List<RecipientUI>>(emptyList())
    val translateMessagesStateFlow: StateFlow<List<RecipientUI>> = translateMessagesState

    // The recipients a new thread can go to (GET chat/participants, by ChatSendCheckLambda)
    val recipientsState = MutableStateFlow<List<RecipientUI>>(emptyList())

    val attachmentsListState = MutableLiveData<List<AttachmentUI>>()
    val attachmentsListStateFlow: LiveData<List<AttachmentUI>> = attachmentsListState

    val selectedAttachments = MutableLiveData<List<AttachmentUI>>()
    val selectedAttachmentsFlow: LiveData<List<AttachmentUI>> = selectedAttachments

    /** The text typed in the thread's message input; cleared once an attachment is added. */
    val _draftMessage = MutableStateFlow<String?>(null)

    fun updateMessageText(text: String) {
        _draftMessage.value = text
    }

    fun resolveMimeType(fileName: String): String = getMimeType(fileName)

    private fun getMimeType(fileName: String): String {
        // With no dot, lastIndexOf returns -1, so the whole file name is used as the extension.
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if (mimeType == null && DocumentType.isSupported(extension)) {
            // The lookup compares against the lowercased extension and throws if the supported
            // type lists no match.
            mimeType = DocumentType.fromExtension(extension).mimeTypes.first { it.extension == extension.lowercase() }.mime
        }
        // "audio/x-wav" is always reported as "audio/wav", whichever source resolved it.
        val wavMimeType = if (mimeType == "audio/x-wav") "audio/wav" else null
        // Unknown extensions fall back to the first default MIME type of the undefined document
        // type.
        val resolvedMimeType = mimeType ?: DocumentType.UNDEFINED.defaultMimeTypes.first().mime
        return wavMimeType ?: resolvedMimeType
    }

    private fun refreshThread(chatThreadId: String, force: Boolean) {
        val classId = classRepository.selectedClass.value.content.id
        // Waits for the first loaded user, so the refresh never gets a placeholder id.
        viewModelScope.launch {
            val userId = getRoomsUser.roomsUser().map { it.dataOrNull() }.filterNotNullValues().first().userId
            messagesThreadRepository.refreshThread(classId, chatThreadId, userId, force)
        }
    }

    fun updateThread(thread: ThreadUI) = onThreadLoaded(thread)

    fun refreshMessages(chatThreadId: String, translate: Boolean) = refreshThread(chatThreadId, translate)

    private fun onThreadLoaded(thread: ThreadUI) {
        viewModelScope.launch {
            pendingThread.value = thread
        }
    }

    override fun onCleared() {
        // With no selected thread, an empty id is passed to unsubscribe.
        messagesThreadRepository.unsubscribe(selectedThread.value?.id ?: "")
    }

    fun addAttachment(attachment: AttachmentUI) {
        val list = ArrayList<AttachmentUI>()
        val attachments = selectedAttachments
        list.addAll(attachments.value ?: emptyList())
        // At most 10 attachments are kept; adding an eleventh emits Unit on events2 and leaves the
        // list as it was.
        if (list.size < 10) {
            // Duplicates are ignored, so adding the same attachment twice is a no-op.
            if (!list.contains(attachment)) {
                list.add(attachment)
            }
        } else {
            viewModelScope.launch {
                eventChannel.emit(Unit)
            }
        }
        // A fresh list is written every time, so observers are notified even when nothing was
        // added.
        attachments.value = list
    }

    fun onAction(action: BaseState) {
        when (action) {
            is SendMessage -> sendMessage(action.message)
            is TranslateMessage -> viewModelScope.launch(dispatchersProvider.io) {
                showToast()
                ThreadTranslationContinuation(this@ChatViewModel, action)()
            }
            is ResendMessage -> viewModelScope.launch {
                resendMessageUseCase(action.message)
            }
            is UploadAttachment -> viewModelScope.launch {
                uploadAttachmentUseCase(action.fileName, getMimeType(action.fileName))
            }
            // The dismissed flag changes locally before the use case runs, so the UI does not wait
            // for it.
            DismissTranslateBanner -> viewModelScope.launch {
                translateBannerDismissed.value = true
                setTranslateBannerDismissedUseCase(selectedThread.value?.id ?: "")
            }
            is SetChatTranslation -> viewModelScope.launch {
                setChatTranslationUseCase(selectedThread.value?.id ?: "", action.translate)
            }
            is DeleteAttachment -> viewModelScope.launch {
                deleteAttachmentUseCase(action.attachment)
            }
            is RemoveAttachment -> viewModelScope.launch {
                // Removes only the first matching element; an attachment that is not present
                // leaves the list unchanged.
                selectedAttachments.value = selectedAttachments.value.orEmpty() - action.attachment
            }
            is ClearAttachments -> viewModelScope.launch {
                selectedAttachments.value = emptyList()
            }
            is ShowMediaPicker -> viewModelScope.launch {
                mediaPickerState.value = true
            }
            is DismissError -> viewModelScope.launch {
                errorState.value = false
            }
            // The message options' actions, each to the first commit's class that emits its event
            is ReplyMessageEvent -> viewModelScope.launch { OpenRoomCoroutine(this@ChatViewModel, action).invoke(this) }
            is RemoveMessageFlag -> viewModelScope.launch { LoadStateCollector(this@ChatViewModel, action).run() }
            is ShowOriginalText -> viewModelScope.launch { MarkRoomReadCoroutine(this@ChatViewModel, action).invoke(this) }
            is OpenFailedMessageOptions -> viewModelScope.launch { SendStateCollector(this@ChatViewModel, action).run() }
        }
    }

    // The thread's rows are the first commit's MessageUiMapper's (it reads this view model's mapper and thread)
    private suspend fun MessageMapper.toMessageUi(item: entity.MessageItem): MessageUI = MessageUiMapper(this@ChatViewModel)(item)

    @OptIn(ExperimentalPagingApi::class)
    suspend fun getMessages(): Flow<PagingData<MessageUI>> {
        // Pages of 20; the mediator loads remote data and the repository's paging source reads it.
        val config = PagingConfig(pageSize = 20)
        // The mediator uses the selected thread's id, but the paging source uses threadId; the two
        // agree only after the collector in init has run.
        val chatThreadId = selectedThread.value?.id ?: ""
        val lastMessageReadAt = com.bumptech.glide.c_2.A(selectedThread.value?.lastMessageReadAt)
        val language = getCurrentLocale().code
        // Messages are translated into the current locale only when the thread has translation
        // turned on; otherwise translationLanguage is null.
        val translationLanguage = if (selectedThread.value?.translateMessages.orFalse()) language else null
        val remoteMediator = MessagesRemoteMediator(messagesThreadRepository, chatThreadId, lastMessageReadAt, translationLanguage)
        val pager = Pager(
            config = config,
            remoteMediator = remoteMediator,
            pagingSourceFactory = { messagesThreadRepository.getMessagesPagingSource(threadId) }
        )
        // Caching in viewModelScope keeps loaded pages through configuration changes, but each
        // call builds a new Pager.
        return pager.flow.map { pagingData -> pagingData.map { mapper.toMessageUi(it) } }.cachedIn(viewModelScope)
    }

    val userSession: ChatUserSession by lazy { ChatUserSession(roomsUser()) }

    fun roomsUser(): StateFlow<RoomsUser> =
        getRoomsUser.roomsUser().map { it.dataOrNull() }.filterNotNullValues().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RoomsUser("", false, "", "", "", "", "", "", "", "", "", "", emptyList<Any>(), "")
        )

    fun sendMessage(message: String) {
        // Messages go to the open thread with its attachments, or create a new thread when none
        // is selected.
        viewModelScope.launch {
            createChatThreadUseCase(message)
        }
    }

    fun setThread(thread: ThreadUI?) {
        // A null thread marks a new thread; otherwise the null here is replaced at once by
        // LoadingThread.
        threadActionState.value = if (thread != null) null else ThreadStatus.NewThread
        if (thread != null) {
            threadActionState.value = ThreadStatus.LoadingThread
            uploadingState.value = false
            viewModelScope.launch {
                selectedThread.value = thread
                // The thread's translateMessages flag is passed as the force argument of the
                // refresh.
                refreshThread(thread.id, thread.translateMessages)
            }
        }
    }

    fun loadMessages() {
        viewModelScope.launch {
            // Re-emits the current thread through pendingThread; does nothing if no thread is
            // selected.
            selectedThread.value?.let { onThreadLoaded(it) }
        }
    }

    /**
     * Sends the message's flag state to the server and, once accepted, stores it. The remove-flag
     * sheet hands the message over as a plain MESSAGE: its flag is removed.
     */
    fun flagMessage(message: MessageUI) {
        viewModelScope.launch {
            val domainMessage = mapper.toMessage(message.copy(isFlagged = message.type != com.branelor.chat.ui.MessageType.MESSAGE))
            if (messagesThreadRepository.markReadReceipt(domainMessage, domainMessage.isFlagged) is SuccessState) {
                messagesThreadRepository.updateFlag(domainMessage)
            }
        }
    }

    // A send to the open thread, or with no thread yet: the thread is created for the class with the current
    // participants, and the message is posted to it.
    private suspend fun createChatThreadUseCase(message: String) {
        // An open thread takes the message with the pending attachments (SendThreadCoroutine).
        if (selectedThread.value != null) return SendThreadCoroutine(this, message).invoke(viewModelScope)
        val classId = classRepository.selectedClass.value.content.id
        val result = createChatThreadUseCase.invoke(classId, translateMessagesState.value.map { it.userId })
        if (result is ThreadSuccess) {
            sendMessageUseCase(result.thread.id, message)
        }
    }

    // The options sheet's report and flag rows open the report form (ThreadSelectionContinuation);
    // retracting, unflagging and resolving go to the remove-flag sheet (RemoveMessageFlag).
    override fun bottomSheetReportMessageEvent(message: MessageUI) {
        viewModelScope.launch { ThreadSelectionContinuation(this@ChatViewModel, FlagMessage(message))() }
    }

    override fun bottomSheetFlagMessageEvent(message: MessageUI) = bottomSheetReportMessageEvent(message)

    override fun bottomSheetRetractReportEvent(message: MessageUI) = onAction(RemoveMessageFlag(message))

    override fun bottomSheetUnflagMessageEvent(message: MessageUI) = onAction(RemoveMessageFlag(message))

    override fun bottomSheetResolveFlagMessageEvent(message: MessageUI) = onAction(RemoveMessageFlag(message))
}
