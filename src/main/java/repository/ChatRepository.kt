package repository

import chatremote.ChatApi
import chat.ChatEntity
import chat.RemoteKeys
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.AssociationDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import model.Association
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.branelor.chat.provider.repository.remote.models.TranslateBannerDismissed
import com.branelor.chat.provider.repository.remote.models.UpdateParticipantDTO
import com.google.gson.Gson
import app.chat.dao.ChatDao
import app.chat.dao.ChatDao2
import app.chat.dao.ChatParticipantDao
import db.ThreadParticipantCrossRef
import app.flow.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.Logger
import chat.mapper.ChatMapper
import model.ChatThread
import app.chat.models.ListItem as Participant
import app.state.UiResult
import network.safeApiCall
import network.safeApiResult
import app.result.ApiFailure
import app.result.AnyApiResult as ApiOutcome
import app.result.ApiSuccess
import app.result.ChatError as GenericError
import app.state.ErrorResult
import app.state.Result
import app.state.SuccessResult
import rooms.GetRoomsUser
import app.socket.SocketCommandSender
import app.state.UiResult as DataState
import app.state.ErrorState
import state.NetworkError
import state.NetworkException
import state.NetworkSuccess
import app.state.SuccessState
import app.result.dataOrNull
import app.branelor.handlers.DelegatingHandler
import java.util.UUID

class ChatRepository(
    @JvmField val api: ChatApi,
    @JvmField val mapper: ChatMapper,
    private val messagesThreadDao: ChatParticipantDao,
    private val messagesListDao: ChatDao,
    private val remoteKeysDao: ChatDao2,
    private val webSocketFactory: DelegatingHandler,
    private val dispatchersProvider: AppDatabase,
    private val getRoomsUser: GetRoomsUser
) {

    val chatMapper: ChatMapper get() = mapper

    val participantDao: ChatParticipantDao get() = messagesThreadDao

    /**
     * SupervisorJob keeps one failed database write launched here from cancelling the others or
     * the scope.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val subscriptions = HashMap<String, SocketCommandSender>()
    /**
     * Nothing in this class reads or changes this flag.
     */
    var initialized = true
    val latestThread = MutableStateFlow<String?>(null)
    val latestThreadState: StateFlow<String?> = latestThread
    private val readReceiptState = MutableStateFlow<Pair<String, String>?>(null)
    private val clientId = UUID.randomUUID()
    val gson: Gson = Gson()

    private val refreshCounterState = MutableStateFlow<Int>(0)
    val refreshCounterFlow: Flow<Int> = refreshCounterState

    private var readSequence: Int = 0

    suspend fun insertThreads(participants: List<Participant>) {
        val entities = participants.map {
            mapper.toMessageSender("", it, participants)
        }
        messagesThreadDao.insertAll(entities)
    }

    suspend fun fetchThread(
        threadId: String,
        participantIds: List<String>
    ): DataState {
        // NetworkException carries no status code, so the fixed code 99999 stands in for every
        // thrown failure.
        return when (val result = safeApiCall { api.getChatThread(threadId, participantIds) }) {
            is NetworkSuccess -> {
                val chatThread = mapper.toChatThread(
                    result.data as ChatThreadDTO,
                    getRoomsUser().dataOrNull()?.userId ?: ""
                )
                // The read-receipt state is updated before the thread is written to the database,
                // so observers may see the new title before the row exists.
                refreshReadReceipt(chatThread.id, chatThread.title)
                saveThreadDetails(chatThread)
                SuccessState(chatThread)
            }
            is NetworkError -> ErrorState(result.code)
            is NetworkException -> ErrorState(99999)
        }
    }

    /**
     * Lists the class's threads ([classId]; empty: the user's threads, as no class is selected),
     * page after page, and stores each one as fetchThread does, so the chats table holds them.
     */
    suspend fun fetchThreads(classId: String): DataState {
        val userId = getRoomsUser().dataOrNull()?.userId ?: ""
        val threads = ArrayList<ChatThread>()
        var pageToken: String? = null
        do {
            val result = safeApiCall { api.getChatThreads(classId.ifEmpty { null }, 20L, pageToken) }
            val page = when (result) {
                is NetworkSuccess -> result.data as? com.branelor.chat.provider.repository.remote.models.ChatListDTO ?: return ErrorState(99999)
                is NetworkError -> return ErrorState(result.code)
                is NetworkException -> return ErrorState(99999)
            }
            page.chatThreads.orEmpty().forEach { dto ->
                val chatThread = mapper.toChatThread(dto, userId)
                saveThreadDetails(chatThread)
                threads.add(chatThread)
            }
            pageToken = page.nextPageToken?.takeIf { it.isNotEmpty() && it != pageToken }
        } while (pageToken != null)
        return SuccessState(threads)
    }

    /** The thread's participants as the server lists them; an ErrorResult carrying the code when the fetch fails. */
    suspend fun getThreadParticipants(threadId: String): Result =
        when (val state = fetchThread(threadId, emptyList())) {
            is SuccessState -> SuccessResult((state.data as ChatThread).participants)
            is ErrorState -> ErrorResult(errorCode = state.data as? Int ?: 0)
            else -> ErrorResult()
        }

    suspend fun fetchThreadMessages(
        threadId: String,
        userId: String,
        participantIds: List<String>
    ): DataState {
        return when (val result = safeApiCall { api.createChatThread(threadId, userId, participantIds) }) {
            is NetworkSuccess -> {
                val chatThread = mapper.toChatThread(
                    result.data as ChatThreadDTO,
                    getRoomsUser().dataOrNull()?.userId ?: ""
                )
                SuccessState(chatThread)
            }
            is NetworkError -> ErrorState(result.code)
            is NetworkException -> ErrorState(99999)
        }
    }

    // Creates the thread between the signed-in rooms user and participantIds
    suspend fun createThread(
        threadId: String,
        participantIds: List<String>
    ): DataState = fetchThreadMessages(threadId, getRoomsUser().dataOrNull()?.userId ?: "", participantIds)

    /**
     * Posts a text message to the thread; the message the server returns is stored, so the thread
     * shows it at once.
     */
    suspend fun sendMessage(
        threadId: String,
        text: String,
        association: Association?
    ): DataState {
        val body = MessageDTO(
            chatThreadId = threadId,
            content = text,
            association = association?.let { AssociationDTO(it.id, it.text, it.type.name) }
        )
        return when (val result = safeApiCall { api.sendMessage(threadId, body) }) {
            is NetworkSuccess -> {
                val message = mapper.toMessage(result.data as MessageDTO)
                saveMessage(message)
                SuccessState(message)
            }
            is NetworkError -> ErrorState(result.code)
            is NetworkException -> ErrorState(99999)
        }
    }

    suspend fun loadMessages(
        messagesId: String,
        threadId: String
    ): Result {
        try {
            val response = api.getThreadMessages(
                messagesId,
                threadId,
                "MESSAGES_FILTER_ATTACHMENTS",
                "IGNORE_LAST_MESSAGE_READ_AT"
            )

            if (!response.isSuccessful) {
                return ErrorResult()
            }

            val dto = response.body()
            if (dto != null) {
                return SuccessResult(mapper.toChatThreadMessages(dto))
            }

            return ErrorResult()

        } catch (e: Exception) {
            return ErrorResult()
        }
    }

    suspend fun loadMessageThread(
        threadId: String,
        timestamp: String?,
        params: Long,
        tokenRef: String?
    ): DataState {
        val result = safeApiResult { api.getMessages(threadId, timestamp, params, tokenRef) }
        // Any non-success, whatever its cause, becomes ErrorState(0); the original code is not
        // passed on.
        if (result !is SuccessState) {
            return ErrorState(0)
        }
        val threadMessages = mapper.toChatThreadMessages(result.data as ChatThreadMessagesDTO)
        // The cast to a nullable type lets a null body give an empty participant list here, though
        // the line above already casts it as non-null.
        val participantDtos = (result.data as ChatThreadMessagesDTO?)?.participants ?: emptyList()
        val participants = ArrayList<Participant>()
        participants.addAll(participantDtos.map { mapper.toParticipant(it, emptyList()) })
        refreshReadReceipt(threadId, mapper.toThreadName(participantDtos))
        // This cast needs the mapper to return an ArrayList; any other List type throws
        // ClassCastException.
        saveMessages(threadMessages.messages as ArrayList<Message>)
        insertThreads(participants)
        // Each participant's read time is written in its own launched coroutine, so these writes
        // may finish after this function returns and in any order.
        for (participant in participants) {
            updateReadReceiptDto(
                LastMessageReadAtDTO(threadId, participant.userId, participant.lastMessageReadAt)
            )
        }
        return SuccessState(threadMessages)
    }

    suspend fun markThreadRead(threadId: String) {
        remoteKeysDao.deleteByThread(threadId)
    }

    suspend fun loadReceiptStatus(messageId: String) =
        mapper.toMessageDomain(messagesThreadDao.getMessage(messageId))

    /**
     * The sender's participant row is inserted before the message. Returns the row id reported by
     * insertMessage.
     */
    suspend fun saveMessage(
        message: Message
    ): Long {
        messagesThreadDao.insert(
            mapper.toMessageSender(message.chatThreadId, message.createdBy, emptyList())
        )
        return messagesThreadDao.insertMessage(
            mapper.toMessageEntity(message)
        )
    }

    suspend fun saveMessages(messages: ArrayList<Message>) {
        val entities = messages.map {
            mapper.toMessageEntity(it)
        }
        messagesThreadDao.insertMessages(entities)
        // One participant row per message, so a sender with several messages is inserted several
        // times; what that does depends on the DAO's conflict rule.
        messages.map { message ->
            messagesThreadDao.insert(
                mapper.toMessageSender(message.chatThreadId, message.createdBy, emptyList())
            )
        }
    }

    suspend fun saveRemoteKeys(
        messagesId: String,
        beforeMessageId: String,
        afterMessageId: String
    ) {
        remoteKeysDao.insert(
            RemoteKeys(messagesId, beforeMessageId, afterMessageId)
        )
    }

    suspend fun getRemoteKeys(
        messagesId: String
    ): RemoteKeys? {
        return remoteKeysDao.loadByThread(messagesId)
    }

    suspend fun saveThreadDetails(chatThread: ChatThread) {
        val participantIds = chatThread.participants.map { ward ->
            ward.userId
        }
        val entity = ChatEntity(
            id = chatThread.id,
            termId = chatThread.termId,
            classId = chatThread.classId,
            channel = chatThread.channel,
            title = chatThread.title,
            attachmentCount = Integer.parseInt(chatThread.attachmentCount),
            lastMessage = chatThread.lastMessageSent.content,
            sentAt = chatThread.lastMessageSent.createdAt,
            unreadMessages = false,
            unreadMessagesCount = 0,
            totalParticipants = chatThread.totalParticipantsCount,
            flaggedMessage = 0,
            isFlagged = false,
            wards = participantIds,
            sentBy = chatThread.createdBy,
            threadType = chatThread.threadType,
            lastMessageReadAt = chatThread.lastMessageReadAt,
            showTranslateBanner = chatThread.showTranslationBanner,
            flagStatus = chatThread.lastMessageSent.flagDetails.status.orEmpty(),
            resolutionType = chatThread.lastMessageSent.flagDetails.resolutionType.orEmpty(),
            visibility = chatThread.lastMessageSent.visibility
        )
        val participantEntities = chatThread.participants.map {
            mapper.toMessageSender(chatThread.id, it, chatThread.participants)
        }
        // Thread and participant rows are inserted before the cross references that point to them.
        messagesListDao.insertAll(listOf(entity), participantEntities)
        messagesListDao.insertCrossRefs(
            participantEntities.map { ThreadParticipantCrossRef(entity.id, it.senderId) }
        )
    }

    suspend fun markReadReceipt(
        message: Message,
        isFlagged: Boolean
    ): DataState {
        return when (val result = safeApiCall { api.flagMessage(message.chatThreadId, message.id, isFlagged) }) {
            is NetworkSuccess -> SuccessState(null)
            is NetworkError -> ErrorState(result.code)
            is NetworkException -> ErrorState(99999)
        }
    }

    suspend fun updateReadState(
        messagesId: String,
        threadId: String,
        isRead: Boolean
    ): ApiOutcome {
        try {
            val response = api.updateParticipant(
                messagesId,
                threadId,
                UpdateParticipantDTO(isRead)
            )

            if (!response.isSuccessful) return ApiFailure(GenericError)

            val body = response.body() ?: return ApiFailure(GenericError)

            return ApiSuccess(body)
        } catch (e: Exception) {
            return ApiFailure(GenericError)
        }
    }

    fun refreshReadReceipt(
        threadId: String?,
        threadName: String?
    ) {
        if (threadId.isNullOrEmpty()) {
            return
        }

        val existingResult = readReceiptState.value
        // The state is replaced only when the name differs from the stored value; a new thread id
        // with the same name does not update it. Null and empty names are both stored as "".
        if (threadName != existingResult?.second) {
            readReceiptState.value = Pair(threadId.orEmpty(), threadName ?: "")
        }
    }

    fun unsubscribe(chatThreadId: String) {
        val socketCommand = subscriptions[chatThreadId]
        // The socket is closed only when the last subscriber of the thread leaves
        val hasChanged = if (socketCommand != null) {
            var closed = false
            // The thread's socket is torn down only when this decrement brings the count to zero;
            // message status 1 increments the same count in onMessageStatus. A missing thread
            // entry skips everything and leaves hasChanged null.
            if (--socketCommand.attempt == 0) {
                try {
                    val listener = socketCommand.connection
                    if (listener != null) {
                        val ws = listener.webSocket
                        if (ws != null) {
                            // Code 1000 is the WebSocket normal-closure status, sent with no
                            // reason text.
                            ws.close(1000, null)
                        }
                        listener.webSocket = null
                        // Closing the update channel ends collectors of it normally; the
                        // listener's socket reference is cleared first so nothing writes to the
                        // closed socket.
                        listener.updateChannel.close(null)
                    }
                    socketCommand.connection = null
                    closed = true
                } catch (e: Exception) {
                    // Silently catch exceptions
                }
            }
            closed
        } else {
            null
        }

        // The disconnect command is sent and the map entry removed only after a successful
        // teardown. If close threw, the entry stays in the map with its count already at zero, so
        // a later call decrements it below zero and never closes again.
        if (hasChanged == true) {
            subscriptions[chatThreadId]?.let { command ->
                val commandJson = mapper.toDisconnectCommand(clientId.toString())
                // Drop escaped line breaks from the serialized command
                command.sendCommand(commandJson.replace("\\\\n", ""))
            }
            subscriptions.remove(chatThreadId)
            // The emit runs in the repository scope, so latestThreadState may still show the old
            // thread id right after this call returns.
            coroutineScope.launch {
                latestThread.emit(null)
            }
        }
    }

    suspend fun dismissTranslateBanner(
        messagesId: String,
        threadId: String
    ): ApiOutcome {
        try {
            val dismissedBanner = TranslateBannerDismissed(true)
            val response = api.translateBannerDismissed(
                messagesId,
                threadId,
                dismissedBanner
            )

            if (!response.isSuccessful) return ApiFailure(GenericError)

            val dto = response.body() ?: return ApiFailure(GenericError)

            return ApiSuccess(dto)
        } catch (e: Exception) {
            return ApiFailure(GenericError)
        }
    }

    fun translateMessage(
        messageId: String,
        language: String
    ): Flow<DataState> = flow {
        emit(safeApiResult { api.translateMessage(messageId, language) })
    }.flowOn(dispatchersProvider.io)

    // Translates the message into the device's language
    suspend fun translateMessage(messageId: String): DataState =
        safeApiResult { api.translateMessage(messageId, java.util.Locale.getDefault().language) }

    /**
     * Status 2 or 3 releases one subscription on the thread; status 1 adds one, only if the thread
     * already has an entry. Other statuses are ignored.
     */
    fun onMessageStatus(message: Message) {
        when (message.status) {
            2, 3 -> {
                unsubscribe(message.chatThreadId)
            }
            1 -> {
                val subscriptionCommand = subscriptions[message.chatThreadId]
                if (subscriptionCommand != null) {
                    subscriptionCommand.attempt++
                }
            }
        }
    }

    /**
     * Opens the thread's live socket unless it is open (unsubscribe closes it): its command subscribes
     * the user to the thread, and each message it pushes goes to IncomingMessageHandler.
     */
    fun subscribe(chatThreadId: String, userId: String, fetchTranslation: Boolean) {
        if (subscriptions.containsKey(chatThreadId)) return
        val command = gson.toJson(app.socket.ChatSubscriptionCommand(clientId.toString(), app.socket.ChatSubscriptionCommand.Payload(chatThreadId, userId)))
        // No socket while the chat's settings name no socket URL
        val sender = try { webSocketFactory.createCommandSender(coroutineScope, listOf(command)) } catch (e: RuntimeException) { return logError(e) }
        subscriptions[chatThreadId] = sender
        coroutineScope.launch {
            sender.connection?.updateChannel?.consumeEach { update ->
                update.message?.body?.let { app.chat.sync.IncomingMessageHandler(this@ChatRepository, chatThreadId, it, userId, fetchTranslation).handle() }
            }
        }
        // Its data frames are read receipts (a participant's last read time): saved, then handled, so
        // the refresh handleReadReceipt starts finds the receipt stored
        coroutineScope.launch {
            sender.connection?.lastMessage?.filterNotNull()?.collect { frame ->
                frame.body?.let { app.chat.sync.LastReadAtSaver(this@ChatRepository, gson.fromJson(gson.fromJson(it, BodyDTO::class.java).payload, LastMessageReadAtDTO::class.java)).save(); handleReadReceipt(it) }
            }
        }
    }

    /** The signed-in user's id (a message kept on the device is sent by them). */
    suspend fun currentUserId(): String =
        getRoomsUser.roomsUser().map { it.dataOrNull() }.filterNotNull().first().userId

    suspend fun updateFlag(message: Message) {
        // Messages with a null or empty id are skipped, since there is no row to update.
        if (!message.id.isNullOrEmpty()) {
            messagesThreadDao.updateFlag(message.isFlagged, message.id)
        }
    }

    private fun handleReadReceipt(payload: String) {
        val bodyDto = gson.fromJson(payload, BodyDTO::class.java)
        // The outer body's payload is itself a JSON string and is parsed a second time. The !!
        // throws if that inner payload is null or empty.
        val readDto = gson.fromJson(bodyDto.payload, LastMessageReadAtDTO::class.java)!!

        updateReadReceiptDto(readDto)

        // Each receipt bumps the counter so the flow emits a new value even when the same row is
        // written again. For example, after three receipts it emits 3.
        readSequence++
        refreshCounterState.value = readSequence
    }

    /**
     * The write is launched and not awaited, so callers cannot observe when it finishes or whether
     * it failed.
     */
    private fun updateReadReceiptDto(readDto: LastMessageReadAtDTO) {
        coroutineScope.launch {
            messagesThreadDao.updateLastMessageReadAt(readDto)
        }
    }

    private fun logError(exception: Throwable?) {
        Logger.error("Error occurred : ${exception?.message}")
    }

    /**
     * One page of a thread's attachment messages from [cursor] on (null for the newest page), for
     * the paged attachments list.
     */
    suspend fun getThreadMessages(threadId: String?, cursor: String?): app.result.Outcome<model.ChatThreadMessages> {
        return try {
            val response = api.getMessages(threadId.orEmpty(), null, 20L, cursor)
            if (response.isSuccessful) app.result.Outcome.Success(mapper.toChatThreadMessages(response.body()))
            else app.result.Outcome.Failure(response.code())
        } catch (e: Exception) {
            app.result.Outcome.Failure(e)
        }
    }

    fun getMessagesPagingSource(threadId: String): androidx.paging.PagingSource<Int, entity.MessageItem> =
        messagesThreadDao.getMessagesPagingSource(threadId)

    /**
     * Reloads the thread's details for the user; with force the first page of messages is fetched
     * again as well.
     */
    fun refreshThread(classId: String, chatThreadId: String, userId: String, force: Boolean) {
        coroutineScope.launch {
            fetchThread(chatThreadId, listOf(userId))
            if (force) {
                loadMessageThread(chatThreadId, null, 20L, null)
            }
        }
    }
}
