package app.chat.messages

import app.chat.dao.ChatParticipantDao
import kotlinx.coroutines.flow.StateFlow
import repository.ChatRepository
import rooms.RoomsUser

/** The thread dao of the chat repository, read by the thread screen's continuations. */
val ChatRepository.messagesThreadDao: ChatParticipantDao get() = participantDao

/** The signed-in user of the chat screen, as the session holds it. */
fun ChatViewModel.userStateHolder(): ChatUserSession = userSession

val ChatUserSession.userStateFlow: StateFlow<RoomsUser> get() = currentUser

/** The use case that refreshes the selected thread's participants. */
val ChatViewModel.updateLatestParticipantsUseCase: UpdateLatestParticipantsUseCase
    get() = UpdateLatestParticipantsUseCase(messagesThreadRepository)
