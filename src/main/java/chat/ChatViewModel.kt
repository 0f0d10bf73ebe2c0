package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.chat.models.FlagMessageForm
import chatremote.ChatApi
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** State of the report (flag) message screen: the chosen reason, the text length and the sending. */
@HiltViewModel
class ChatViewModel @Inject constructor(private val api: ChatApi) : ViewModel() {

    private val reportResult = Channel<Boolean>(Channel.BUFFERED)
    /** Once per sent report: whether the server accepted it. */
    val threadUiStateFlow: Flow<Boolean?> = reportResult.receiveAsFlow()

    val reportReasonSelected = MutableLiveData(false)

    private val textLength = MutableLiveData(0)

    /** True while the report is being sent. */
    val attachmentsStateFlow = MutableLiveData(false)

    /** True when the text is longer than [MAX_LENGTH]. */
    val attachmentsListState: LiveData<Boolean> = textLength.map { it > MAX_LENGTH }

    /** Whether the report can be sent: a reason is chosen, the text fits and nothing is being sent. */
    val translateMessagesStateFlow: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? ->
            value = reportReasonSelected.value == true && (textLength.value ?: 0) <= MAX_LENGTH &&
                attachmentsStateFlow.value != true
        }
        addSource(reportReasonSelected, update)
        addSource(textLength, update)
        addSource(attachmentsStateFlow, update)
    }

    /** Called from a timer thread, so the value is posted. */
    fun setTextLength(length: Int) {
        textLength.postValue(length)
    }

    /** Flags the message of [form] in its thread, with the reason chosen. */
    fun sendReport(threadId: String, form: FlagMessageForm) {
        if (attachmentsStateFlow.value == true) return
        attachmentsStateFlow.value = true
        viewModelScope.launch {
            val accepted = runCatching { api.flagMessage(threadId, form.id.orEmpty(), true, form.reasonType).isSuccessful }
                .getOrDefault(false)
            attachmentsStateFlow.value = false
            reportResult.send(accepted)
        }
    }

    companion object {
        const val MAX_LENGTH = 5000
    }
}
