package app.chat

import android.support.v4.media.session.b_2
import app.result.ApiSuccess
import app.result.getOrNull
import model.ChatThreadData
import repository.AttachmentRepository
import app.result.Outcome.Failure
import app.result.OutcomeOf as Result
import app.result.Outcome.Success
import rooms.GetRoomsUserId

class ChatThreadLoader(
    private val getRoomsUserId: GetRoomsUserId,
    private val repository: AttachmentRepository
) {

    suspend fun loadChatThread(roomId: String): Result<ChatThreadData, Throwable> {
        // Without a rooms user id neither repository call is made.
        val clientId = getRoomsUserId().getOrNull() ?: return Failure()
        val roomInfo = repository.getRoomInfo(roomId, clientId)
        val members = repository.getRoomMembers(roomId)

        // Either lookup failing fails the whole load, so ChatThreadData is never built from
        // partial data.
        if (b_2.C(roomInfo) || b_2.C(members)) {
            return Failure()
        }

        return Success(ChatThreadData((roomInfo as ApiSuccess).value, (members as ApiSuccess).value))
    }
}
