package app.chat.threads

import androidx.lifecycle.viewModelScope
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// mode 0 reloads the current item's data, mode 1 forwards to messagesState, any other to pendingState
class ThreadCollector(private val viewModel: ChatViewModel, private val mode: Int) : FlowCollector<Any?> {
    /**
     * The scope argument is ignored; this always builds a mode 0 collector.
     */
    constructor(viewModel: ChatViewModel, scope: CoroutineScope) : this(viewModel, 0) {}

    /**
     * In mode 0 the emitted value is ignored and only the current thread is read.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val thread = viewModel.thread.value
                // Nothing is launched while no thread is loaded.
                if (thread != null) {
                    viewModel.viewModelScope.launch { SendMessageTask(viewModel, thread).run() }
                    viewModel.viewModelScope.launch { ResendMessageTask(viewModel, thread).run() }
                }
            }
            // Unchecked casts: a value of another type fails only when a list element is read.
            1 -> viewModel.messagesState.emit(value as List<MessageTextUi>)
            else -> viewModel.pendingState.emit(value as List<MessageUI>)
        }
    }
}
