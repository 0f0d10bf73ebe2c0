/*
 * Maps a stored chat thread to the thread model the screen shows, and bundles the signed-in user
 * use case with the title and details mappers, created by default when not passed. The two
 * extensions give the user use case and the result utils the names callers read.
 */
package app.chat.messages

import app.chat.model.ChatThread
import app.chat.models.ParticipantUI2
import app.result.Outcome
import app.result.ResultUtils
import auth.GetAuthUserUseCase
import com.branelor.chat.ui.models.ThreadUI

/** What a thread's details are built with: the signed-in user and the thread mappers. */
class ChatThreadRepository(
    val userRepository: GetAuthUserUseCase,
    val threadMapper: ThreadTitleMapper = ThreadTitleMapper(),
    val threadUiMapper: ThreadDetailsUiMapper = ThreadDetailsUiMapper()
)

/**
 * Only calls execute; there is no extra step.
 */
suspend fun GetAuthUserUseCase.getCurrentUser() = execute()

/**
 * Delegates to the utils' getOrNull and returns the outcome's data typed as T?.
 */
fun <T> ResultUtils.dataOrNull(result: Outcome<T>): T? = getOrNull(result)

/**
 * Example: a blank or whitespace title with names "Ana, Ben" gives "Ana, Ben"; the title "Math"
 * stays "Math".
 */
class ThreadTitleMapper {
    // A thread without a title of its own is named after its other participants.
    fun buildTitle(title: String, participantNames: String): String = title.ifBlank { participantNames }
}

class ThreadDetailsUiMapper {
    /**
     * totalParticipants uses the count string when it parses as an int, so "12" gives 12, and ""
     * falls back to the list size. The unread and reported flags are true only for counts above
     * zero.
     */
    fun toThreadUi(thread: ChatThread): ThreadUI = ThreadUI(
        id = thread.id,
        participants = thread.participants.map {
            // Each role goes through participantTypeToResId, and the fourth argument is always 0L.
            ParticipantUI2(participantTypeToResId(it.role), it.userId, it.firstName, 0L, it.lastName, it.avatarUrl)
        },
        threadType = thread.threadType,
        title = thread.name,
        totalParticipants = thread.totalParticipants.toIntOrNull() ?: thread.participants.size,
        unreadMessages = thread.unreadCount > 0,
        threadName = thread.name,
        threadCreator = thread.createdBy,
        isMuted = thread.isMuted,
        unreadCount = thread.unreadCount,
        isReported = thread.flaggedCount > 0
    )
}
