package app.chat.messages

import com.branelor.chat.ui.models.ThreadUI
import rooms.RoomsUser

internal suspend fun ChatViewModel.leaveThread(thread: ThreadUI) {
    val interactions = thread.participants.filter {
        // Throws if the current user state is not a RoomsUser.
        it.id != (roomsUser().value as RoomsUser).userId
    }
    // Removes only the current user, leaving every other participant in the copied thread.
    val newThread = thread.copy(participants = interactions)
    selectedThread.emit(newThread)
}
