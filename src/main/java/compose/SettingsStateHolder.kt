package compose

import app.ui.compose.SettingsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mime.DocumentType

/** Holds the file preview's [SettingsState]. */
class SettingsStateHolder(initial: SettingsState) {
    private val mutableState = MutableStateFlow(initial)
    val stateFlow: StateFlow<SettingsState> = mutableState

    fun state(): SettingsState = mutableState.value

    companion object {
        /** Office documents and PDFs, which a web view can't show itself and the document viewer can. */
        val VIEWER_MIME_TYPES: List<String> =
            listOf(DocumentType.WORD, DocumentType.EXCEL, DocumentType.POWERPOINT, DocumentType.PDF)
                .flatMap { type -> type.mimeTypes.map { it.mime } }
    }
}
