package behavior

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.result.ApiSuccess
import app.result.Outcome
import app.result.getOrNull
import app.chat.messages.toThreadUi
import com.branelor.pbis.provider.repository.PbisRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import notes.ClassNotesRepository
import ui.models.AuthorUI
import ui.models.PbisIncentiveItem
import ui.models.PbisNoteUI

/**
 * The behaviour notes tab's view model: the notes written about the signed-in student ([userId])
 * in the selected class (GET rooms/{roomId}/notes), loaded when built.
 */
class BehaviorNotesViewModel(
    private val classes: ClassSelectionViewModel,
    private val notes: ClassNotesRepository,
    private val userId: () -> String,
    private val chatThreads: app.chat.ChatThreadUseCases,
    private val roomsUser: rooms.GetRoomsUser
) : ViewModel() {

    private val state = MutableStateFlow(BehaviorUiState())

    fun stateFlow(): StateFlow<BehaviorUiState> = state

    /** The chat thread a reply to a note went to, once it is there: the screen opens it. */
    val replyThread = kotlinx.coroutines.flow.MutableSharedFlow<com.branelor.chat.ui.models.ThreadUI>(extraBufferCapacity = 1)

    /**
     * A reply to a note (ReplyToNote) goes to the note's author in a chat thread of the user's
     * district (ChatThreadUseCases.resolveChatThread: the thread found, or one made), tied to the
     * note as a PBIS resource.
     */
    fun onAction(action: app.student.notes.NoteAction) {
        if (action !is app.student.notes.ReplyToNote) return
        viewModelScope.launch {
            val user = roomsUser().getOrNull() ?: return@launch
            val request = model.ChatThreadRequest(model.ChatThreadRequest.Participants(action.note.author.userId), action.note.id, action.note.body)
            val thread = chatThreads.resolveChatThread(user.districtId, "${user.firstName} ${user.lastName}", request, action.message).getOrNull()
            if (thread != null) replyThread.emit(chat.mapper.ChatMapper().toThreadUi(thread))
        }
    }

    init {
        viewModelScope.launch {
            state.value = BehaviorUiState(LoadingStatus)
            val result = notes.getNotes(classes.selectedClass.value.content.classId, userId())
            state.value = if (result is ApiSuccess) {
                BehaviorUiState(ContentStatus, notes = result.data.map { note ->
                    PbisNoteUI(
                        id = note.id,
                        classId = note.classId,
                        author = AuthorUI(note.author.userId),
                        body = note.note,
                        date = note.createdAt,
                        isExpanded = false,
                        isTranslated = note.isTranslated
                    )
                })
            } else {
                BehaviorUiState(ContentStatus, hasError = true)
            }
        }
    }
}

/**
 * The behaviour activity log tab's view model: the signed-in student's recorded activities in the
 * selected class (the PBIS activity log), loaded when built.
 */
class BehaviorActivityLogViewModel(
    private val classes: ClassSelectionViewModel,
    private val repository: PbisRepository
) : ViewModel() {

    private val state = MutableStateFlow(BehaviorUiState())

    fun stateFlow(): StateFlow<BehaviorUiState> = state

    init {
        viewModelScope.launch {
            state.value = BehaviorUiState(LoadingStatus)
            val result = repository.fetchActivityLog(classes.selectedClass.value.content.classId)
            state.value = if (result is Outcome.Success) {
                BehaviorUiState(ContentStatus, records = result.value.map {
                    PbisIncentiveItem(it.points, it.id, it.name, it.type, it.image, it.createdAt)
                })
            } else {
                BehaviorUiState(ContentStatus, hasError = true)
            }
        }
    }
}
