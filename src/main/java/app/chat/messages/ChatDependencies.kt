package app.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.models.ChatUI
import flags.contract.ContextTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The chat list's view model: the feature flags its rows read and the events its screen acts on.
 */
class ChatDependencies(val featureFlags: ContextTracker) : ViewModel() {

    private val events = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = events.asSharedFlow()

    suspend fun sendEvent(event: Any) = events.emit(event)

    /** A tapped row asks the screen to open that chat. */
    fun onChatClicked(chat: ChatUI) {
        viewModelScope.launch { sendEvent(chat) }
    }
}
