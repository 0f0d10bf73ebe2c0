package app.chat.messages

import app.chat.sync.ParticipantMapper
import app.state.Event
import models.ClassModel
import qc.currentClass

class ChatSendCheckLambda(private val owner: ChatViewModel) {

    suspend operator fun invoke() {
        val clazzState = owner.classRepository.currentClass.value
        val clazzId = (clazzState as Event<ClassModel>).peekContent().uniqueId

        // Without a class id there are no participants to collect, so the collection is skipped.
        if (clazzId.isEmpty()) return

        val participants = ParticipantMapper(owner.messagesRepository)
        // collect suspends until the upstream flow completes, so this call returns only after it
        // ends.
        participants.upstream.collect(ChatViewModelCollector(0, owner))
    }
}
