package app.chat.messages

import app.state.Event
import kotlinx.coroutines.CoroutineScope

class SendMessageSuspendLambda(val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits an Event carrying a fixed resource id on the view model's events stream.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(Event(2132017266))
    }
}
