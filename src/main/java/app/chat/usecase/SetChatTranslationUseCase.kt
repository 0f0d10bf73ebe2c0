package app.chat.usecase

import app.result.AnyApiResult
import app.result.dataOrNull
import repository.ChatRepository
import rooms.GetRoomsUser

/** Turns translation of a thread's messages on or off for the signed-in user. */
class SetChatTranslationUseCase(val chatRepository: ChatRepository, val getRoomsUser: GetRoomsUser) {

    suspend operator fun invoke(threadId: String, translate: Boolean): AnyApiResult =
        chatRepository.updateReadState(getRoomsUser().dataOrNull()?.userId ?: "", threadId, translate)
}
