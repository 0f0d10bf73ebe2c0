package app.chat.usecase

import app.result.AnyApiResult
import app.result.dataOrNull
import repository.ChatRepository
import rooms.GetRoomsUser

/** Stores on the server that the signed-in user dismissed the thread's translate banner. */
class SetTranslateBannerDismissedUseCase(val chatRepository: ChatRepository, val getRoomsUser: GetRoomsUser) {

    suspend operator fun invoke(threadId: String): AnyApiResult =
        chatRepository.dismissTranslateBanner(getRoomsUser().dataOrNull()?.userId ?: "", threadId)
}
