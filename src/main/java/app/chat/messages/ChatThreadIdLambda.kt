package app.chat.messages

class ChatThreadIdLambda(private val owner: ChatViewModel) {

    suspend operator fun invoke() {
        // With no selected thread the lookup runs with an empty id rather than being skipped.
        owner.updateLatestParticipantsUseCase.getLatestParticipant(owner.selectedThread.value?.id ?: "")
    }
}
