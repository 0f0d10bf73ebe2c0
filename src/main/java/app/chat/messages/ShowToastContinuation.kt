package app.chat.messages

import app.state.Event
import com.branelor.chat.R

/**
 * Emits the string resource once, telling the user a translation is still in progress.
 */
internal suspend fun ChatViewModel.showToast() {
    translateFlagFlow.emit(Event(R.string.currently_message_being_translated))
}
