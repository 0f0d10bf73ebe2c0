package app.chat.messages

import androidx.lifecycle.viewModelScope
import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.launch

class MessageActionThunk(
    val fragment: MessagesThreadFragment,
    val item: MessageListItem,
    val type: Int
) : () -> Unit {

    /**
     * Both branches assume item is a MessageHolder; any other MessageListItem throws
     * ClassCastException here.
     */
    override fun invoke() {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel
                val message = (item as MessageHolder).message
                // Type 0 launches on the scope's default dispatcher, unlike the other branch.
                viewModel.viewModelScope.launch(block = ProcessMessageCoroutine(viewModel, message))
            }
            else -> {
                val viewModel = fragment.viewModel
                val message = (item as MessageHolder).message
                // Runs on the background dispatcher
                viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO, block = ProcessMessageUiCoroutine(viewModel, message))
            }
        }
    }
}
