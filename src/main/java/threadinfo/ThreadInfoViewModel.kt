package threadinfo

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.messages.toUi
import app.result.Outcome
import app.state.SuccessState
import com.branelor.attachments.ui.models.AttachmentUI
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ChatThread
import repository.ChatRepository
import rooms.flags.RoomsFeatureFlags
import java.net.URL
import javax.inject.Inject

/** The info screen of a chat thread: its name, participants and attachments. */
@HiltViewModel
class ThreadInfoViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    val roomsFeatureFlags: RoomsFeatureFlags
) : ViewModel() {

    private val _state = MutableStateFlow<ThreadInfoState?>(null)
    val state: StateFlow<ThreadInfoState?> = _state

    private val _attachments = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val attachments: StateFlow<List<AttachmentUI>> = _attachments

    private val _events = MutableSharedFlow<Unit>()
    val events: Flow<Unit> = _events

    private val _allNotifications = MutableStateFlow(true)
    val allNotifications: StateFlow<Boolean> = _allNotifications

    fun onEvent(event: ThreadInfoEvent) {
        viewModelScope.launch {
            val thread = chatRepository.fetchThread(event.threadId, emptyList())
            if (thread is SuccessState) {
                val chatThread = thread.data as ChatThread
                _state.value = ThreadInfoState(chatThread.title, chatThread.title, chatThread.participants)
            }
            val messages = chatRepository.getThreadMessages(event.threadId, null)
            if (messages is Outcome.Success) {
                _attachments.value = messages.value.messages.flatMap { message ->
                    message.messageAttachments.map { toUi(it, message.createdAt) }
                }
            }
        }
    }

    fun onManageContactsClicked() {
        viewModelScope.launch { _events.emit(Unit) }
    }

    fun setAllNotifications(enabled: Boolean) {
        _allNotifications.value = enabled
    }

    // Copies the file at [url] into the document the user picked.
    fun downloadAttachment(url: String, contentResolver: ContentResolver, fileUri: Uri) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    URL(url).openStream().use { input ->
                        val target = contentResolver.openOutputStream(fileUri)
                            ?: error("Cannot open $fileUri for writing")
                        target.use { output -> input.copyTo(output) }
                    }
                }.onFailure { Log.e("ThreadInfoViewModel", "Attachment download failed", it) }
            }
        }
    }
}
