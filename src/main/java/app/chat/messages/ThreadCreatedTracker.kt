package app.chat.messages

import analytics2.AmplitudeDestination
import analytics2.DataDogDestination
import app.chat.usecase.ThreadSuccess
import app.rooms.announcements.buildingId
import kotlinx.coroutines.delay

class ThreadCreatedTracker(
    private val chatViewModel: ChatViewModel,
    private val threadId: String
) {
    /**
     * Creates the thread, pushes it into the view model state, sends two analytics events and then
     * opens the thread; if creation fails it only reloads the thread.
     */
    suspend fun track() {
        val className = chatViewModel.classRepository.classState.value.data
        val classId = className.classId
        // The ids of everyone in the current translate-message list become the new thread's
        // participants.
        val thread = chatViewModel.translateMessagesStateFlow.value.map { it.userId }

        val result = chatViewModel.createChatThreadUseCase.invoke(
            classId,
            thread
        )
        // Any result other than ThreadSuccess, failure included, ends here, after which no state
        // change or analytics happen.
        if (result !is ThreadSuccess) {
            chatViewModel.reloadThread()
            return
        }
        chatViewModel.uploadingState.value = true
        chatViewModel.translateBannerDismissed.emit(false)
        val threadUI = chatViewModel.chatMapper.toThreadUi(result.data)
        chatViewModel.setThreadState(threadUI)
        chatViewModel.setTranslateMessages(threadUI.id, threadUI.translateMessages)

        // The class state is read again now that the thread exists
        val currentClass = chatViewModel.classRepository.classState.value.data
        // Both counts are sent as strings: the DataDog event uses the local list size, while the
        // Amplitude event uses the server's totalParticipants, so the two can differ.
        val numOfParticipants = chatViewModel.translateMessagesState.value.size.toString()
        val participantCount = threadUI.totalParticipants.toString()
        chatViewModel.analytics.branelorAnalytics.track(
            key = "ComposeChatThread",
            params = mapOf(
                "ClassId" to currentClass.classId,
                "ProductSection" to "Rooms",
                "ThreadType" to "Regular",
                "NumOfParticipants" to numOfParticipants
            ),
            forwardTo = DataDogDestination
        )
        chatViewModel.analytics.branelorAnalytics.track(
            key = "message_thread_created",
            params = mutableMapOf(
                "room_id" to currentClass.roomId.substringAfter(":"),
                "room_type" to "classrooms",
                "messages_thread_id" to threadUI.id.substringAfter(":"),
                "messages_thread_type" to "thread_type_default",
                "number_of_participants" to participantCount,
            ).apply {
                // building_id is added only when it is present, so an empty id is never sent.
                if (currentClass.buildingId.isNotEmpty()) {
                    this["building_id"] = currentClass.buildingId.substringAfter(":")
                }
            },
            forwardTo = AmplitudeDestination
        )
        // The 500 ms pause runs before opening the thread. The thread that opens is the
        // constructor's threadId, not threadUI.id.
        delay(500)
        chatViewModel.openCreatedThread(threadId)
    }
}
