package com.branelor.materials.documents.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.documents.actions.DocumentAction
import app.currentsection.GetCurrentSectionUseCase
import app.documents.repository.DocumentsApi
import app.state.Event
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.R
import com.branelor.materials.documents.provider.repository.remote.api.models.FileResponse
import com.branelor.materials.documents.provider.repository.remote.api.models.FolderResponse
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import school.CurrentSchoolUseCase

/**
 * Documents of a class section: the root folder first, then the folders opened from it, kept as a
 * stack for the breadcrumbs. A search lists the section's matching files in place of the folder.
 */
@HiltViewModel
class DocumentsViewModel @Inject constructor(
    private val api: DocumentsApi,
    savedStateHandle: SavedStateHandle,
    currentSchool: CurrentSchoolUseCase? = null,
    currentSection: GetCurrentSectionUseCase? = null,
    userRole: String? = null
) : ViewModel() {

    // A class's materials come with their ids; the school's documents section opened from the menu
    // comes without them and is the current section of the current school.
    private val schoolId: Long = savedStateHandle["school_id"] ?: currentSchool?.invoke()?.schools?.firstOrNull()?.id ?: 0L
    private val sectionId: Long = savedStateHandle["section_id"] ?: currentSection?.invoke()?.id ?: 0L

    // Rooms role of the user in this class ("staff", "student" or "guardian"); without one, the
    // signed-in user's rooms role
    val permissions = DocumentPermissions(savedStateHandle["role"] ?: userRole ?: "")

    // Every folder loaded so far, so a breadcrumb can be opened again by its id
    private val _folders = MutableStateFlow<List<DocumentFolder>>(emptyList())
    val folders: StateFlow<List<DocumentFolder>> = _folders.asStateFlow()

    // Folders opened below the root; empty at the root
    private val _folderStack = MutableStateFlow<List<DocumentFolder>>(emptyList())
    val folderStack: StateFlow<List<DocumentFolder>> = _folderStack.asStateFlow()

    val navigationVisible: Flow<Boolean> = _folderStack.map { it.isNotEmpty() }

    private val _currentFolder = MutableStateFlow<DocumentFolder?>(null)
    val currentFolder: Flow<DocumentFolder> = _currentFolder.filterNotNull()

    private val _emptyResults = MutableStateFlow(false)
    val emptyResults: StateFlow<Boolean> = _emptyResults.asStateFlow()

    private val _viewState = MutableStateFlow(Event(ViewState(label = R.string.empty_label)))
    val viewState: Flow<Event<ViewState>> = _viewState

    private val _events = MutableSharedFlow<DocumentAction>(extraBufferCapacity = 1)
    val events: SharedFlow<DocumentAction> = _events

    private var query: String? = null

    private var searchJob: Job? = null

    init {
        search(force = true)
    }

    /** Opens a folder of the list or of the breadcrumbs; the stack is cut back to it if it is on it. */
    fun openFolder(folder: DocumentFolder) {
        query = null
        viewModelScope.launch {
            val loaded = load(folder.folderId) ?: return@launch
            val stack = _folderStack.value
            val index = stack.indexOfFirst { it.folderId == folder.folderId }
            _folderStack.value = if (index >= 0) stack.subList(0, index) + loaded else stack + loaded
            show(loaded)
        }
    }

    /** Goes back to the folder above the current one. */
    fun openParent() {
        val stack = _folderStack.value
        if (stack.isEmpty()) return
        val parent = stack.dropLast(1).lastOrNull()
        if (parent != null) openFolder(parent) else {
            _folderStack.value = emptyList()
            search(force = true)
        }
    }

    /**
     * Searches the section's files; an empty query shows the current folder again (the root at
     * first). force reloads it even if the query did not change.
     */
    fun search(query: String? = null, force: Boolean = false) {
        val text = query?.trim().orEmpty()
        if (!force && text == this.query.orEmpty()) return
        this.query = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (text.isEmpty()) {
                load(_folderStack.value.lastOrNull()?.folderId)?.let { show(it) }
            } else {
                _viewState.value = Event(ViewState(isLoading = true, label = R.string.business_siren))
                val response = runCatching { api.searchFiles(sectionId, text) }.getOrNull()
                // A cancelled search (a newer query came) stops here instead of showing an error
                ensureActive()
                val body = response?.body()
                if (response == null || !response.isSuccessful || body == null) {
                    _viewState.value = Event(ViewState(isError = true, label = R.string.error_default))
                } else {
                    show(DocumentFolder(folderName = text, files = body.results.orEmpty().map { it.toDocument() }))
                }
            }
        }
    }

    // Loads the root folder for a null id, else that folder; null when the request failed
    private suspend fun load(folderId: Long?): DocumentFolder? {
        _viewState.value = Event(ViewState(isLoading = true, label = R.string.business_siren))
        val isRoot = folderId == null || folderId == -1L
        val folder = runCatching {
            if (isRoot) {
                val response = api.getRootFolder(schoolId, sectionId)
                response.body()?.takeIf { response.isSuccessful }?.let {
                    FolderResponse(folders = it.folders, assets = it.assets).toFolder(true)
                }
            } else {
                val response = api.getFolder(schoolId, sectionId, folderId)
                response.body()?.folder?.takeIf { response.isSuccessful }?.toFolder(false)
            }
        }.getOrNull()
        currentCoroutineContext().ensureActive()
        if (folder == null) {
            _viewState.value = Event(ViewState(isError = true, label = R.string.error_default))
            return null
        }
        _folders.value = _folders.value.filterNot { it.folderId == folder.folderId } + folder
        return folder
    }

    private fun show(folder: DocumentFolder) {
        _emptyResults.value = folder.documents.isEmpty()
        _currentFolder.value = folder
        _viewState.value = Event(ViewState(label = R.string.empty_label))
    }

    /** A file of the list was tapped or a document's options were asked for. */
    fun onAction(action: DocumentAction) {
        _events.tryEmit(action)
    }

    private fun FolderResponse.toFolder(isRoot: Boolean): DocumentFolder =
        DocumentFolder(
            folderId = if (isRoot) -1L else id ?: -1L,
            folderName = folderName,
            files = assets.orEmpty().map { it.toDocument().apply { isParentFolder = !isRoot } },
            folders = folders.orEmpty().map { child ->
                DocumentFolder(child.id ?: -1L, child.folderName, childrenCount = child.itemsCount ?: 0).apply {
                    id = child.id ?: -1L
                    isChildFile = true
                    isParentFolder = !isRoot
                }
            },
            childrenCount = itemsCount ?: 0
        ).apply {
            id = this.folderId
            isRootDirectory = isRoot
            isParentFolder = true
        }

    private fun FileResponse.toDocument(): Document =
        DocumentFile(
            url = url.orEmpty(),
            downloadUrl = url.orEmpty(),
            fileName = fileName ?: "Unknown",
            fileSize = fileSize.orEmpty(),
            fileExtension = fileExtension.orEmpty()
        ).apply { id = this@toDocument.id ?: 0; isChildFile = true }
}

/** What the user may do with the documents of this class; staff may edit them. */
class DocumentPermissions(val role: String) {
    fun canEdit(): Boolean = role == "staff"
}
