package model

import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.rooms.classes.provider.repository.models.ClassDTO

/** What a room's chat thread is set up from: the room (class) and its members. */
data class ChatThreadData(
    val room: ClassDTO,
    val members: List<ParticipantDTO>
)
