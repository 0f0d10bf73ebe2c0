package app.chat

import rooms.GetRoomsUser
import android.support.v4.media.session.b_2
import app.chat.usecase.ChatThreadNotFound
import app.chat.usecase.CreateChatThreadFailure
import app.chat.usecase.EmptyErrorResult
import app.chat.usecase.FindThreadSuccess
import app.chat.usecase.MissingChatThread
import app.chat.usecase.SendMessageUseCase
import app.chat.usecase.ThreadSuccess
import app.util.toIdList
import chatthread.FindChatThreadUseCase
import app.result.getOrNull
import app.locale.GetCurrentLocaleUseCase
import model.Association
import model.ChatThread
import model.ResourceType
import model.ChatThreadRequest
import pbis.PbisResourceProvider
import app.result.Outcome.Failure
import app.result.OutcomeOf as Result
import app.result.Outcome.Success
import threads.CreateChatThreadUseCase
import java.time.ZonedDateTime
import java.util.Locale

class ChatThreadUseCases(
    private val findChatThreadUseCase: FindChatThreadUseCase,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val getRoomsUser: GetRoomsUser,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    private val pbisResourceProvider: PbisResourceProvider
) {

    suspend fun formatNote(studentName: String, body: String): String {
        with(pbisResourceProvider) {
            val now = ZonedDateTime.now()
            val locale = Locale.forLanguageTag(getCurrentLocaleUseCase().code)
            // Date uses the current locale, e.g. 03/07/24 for a note written on 7 March 2024.
            val dateStr = b_2.o(now, "MM/dd/yy", locale)
            // The resource string takes three arguments in order: student name, date, note body.
            return resources.getString(R.string.conversation_pbis_note_body)
                .format(studentName, dateStr, body)
        }
    }

    suspend fun resolveChatThread(
        districtId: String,
        studentName: String,
        chatThreadRequest: ChatThreadRequest,
        text: String
    ): Result<ChatThread, Throwable> {
        // No signed-in rooms user means no lookup, creation or message is attempted.
        val ownUserId =
            getRoomsUser().getOrNull()
                ?: return Failure()
        val participantIds = chatThreadRequest.participants.ids.toIdList()
        val chatThreadResult =
            findChatThreadUseCase(districtId, ownUserId.clientId, participantIds)
        if (chatThreadResult is MissingChatThread) {
            return Failure()
        }
        // An existing thread gets the message directly; otherwise one is created first.
        if (chatThreadResult !is ChatThreadNotFound) {
            val foundThread = (chatThreadResult as FindThreadSuccess).thread
            // A found result may carry a null thread; no message is then sent,
            // and a failure is returned.
            val threadId = foundThread?.id ?: return Failure()
            val resourceInfo = Association(
                id = chatThreadRequest.resourceId,
                text = formatNote(studentName, chatThreadRequest.note),
                type = ResourceType.RESOURCE_TYPE_PBIS
            )
            val result = sendMessageUseCase(threadId, text, resourceInfo = resourceInfo)
            // Only EmptyErrorResult counts as a send failure; any other result returns the thread.
            if (result is EmptyErrorResult) return Failure()
            return Success(foundThread!!)
        }
        // Only reached on ChatThreadNotFound; MissingChatThread has already returned Failure.
        val existingUseCaseResult = createChatThreadUseCase(districtId, participantIds)
        if (existingUseCaseResult is CreateChatThreadFailure) {
            return Failure()
        }
        // Anything other than CreateChatThreadFailure is assumed to be ThreadSuccess.
        val chatThread = (existingUseCaseResult as ThreadSuccess).thread
        val resourceInfo = Association(
            id = chatThreadRequest.resourceId,
            text = formatNote(studentName, chatThreadRequest.note),
            type = ResourceType.RESOURCE_TYPE_PBIS
        )
        val result = sendMessageUseCase(chatThread.id, text, resourceInfo = resourceInfo)
        if (result is EmptyErrorResult) return Failure()
        return Success(chatThread)
    }
}
