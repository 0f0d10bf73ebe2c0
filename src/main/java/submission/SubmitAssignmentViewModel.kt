/*
 * Loads one assignment through AssignmentApi and converts it to AssignmentUI. It then copies the
 * result into many observable fields and lets the screen edit the response text and the attachment
 * list. Both are sent with one PUT through SubmissionsApi. loadAssignment must run first: it sets
 * the id that fetchAssignment and sendOrSetMessage use, and showAssignment records savedContent,
 * which hasUnsavedChanges compares against. Every attachment change goes through
 * setAttachmentList, which keeps the LiveData, the StateFlow and the refresh counter in step.
 * Saving a draft and submitting share updateContent and differ only in the states they set
 * afterwards.
 */
package submission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentSync
import app.result.getOrNull
import app.result.isSuccessful
import app.state.Event
import assignments.AssignmentApi
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.provider.domain.models.LinkAttachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.BaseError
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.ErrorMessage
import com.branelor.submit.assignment.R
import com.branelor.submit.assignment.SubmissionRejected
import com.branelor.submit.assignment.SubmissionResubmissionRequired
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI
import com.branelor.submit.assignment.provider.repository.remote.api.models.AttachmentDTO
import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import com.branelor.submit.assignment.worker.AssignmentMessageRepository
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Response
import submissions.SubmissionsApi
import submit.assignment.nav.ParcelableSavedBundle
import submit.assignment.nav.SubmissionStatus
import submit.assignment.nav.SubmitFailure
import submit.assignment.nav.SubmitResult
import submit.assignment.nav.SubmitSuccess

/** Whether the signed-in user may hand in work on the loaded assignment. */
data class SubmitterProfile(val isReadOnly: Boolean)

/**
 * State of the submit-assignment screen: loads the assignment with the student's submission,
 * keeps the response text and attachments being edited, and saves or submits them.
 */
class SubmitAssignmentViewModel(
    private val assignmentApi: AssignmentApi,
    private val submissionsApi: SubmissionsApi,
    private val messageRepository: AssignmentMessageRepository,
    private val attachmentSync: AttachmentSync,
    private val open: (String) -> InputStream?,
    private val directory: File,
) : ViewModel() {

    /**
     * Set last in showAssignment; updateContent takes the submission id from here, so saving
     * returns false until a load has succeeded.
     */
    val assignment = MutableLiveData<AssignmentUI?>()
    /**
     * Starts as a default AssignmentUI; checkValidFieldsAndChanges reads fileRequired from it and
     * firstName maps its teacher.
     */
    val assignmentFlow = MutableStateFlow(AssignmentUI())
    val attachments = MutableLiveData<List<AttachmentUI>>(emptyList())
    val attachmentsFlow = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val attachmentsState get() = attachments
    /**
     * The edited response text; it is compared with savedContent to find unsaved changes and is
     * sent as the submission content.
     */
    val draftText = MutableLiveData<String?>()
    val userProfile = MutableLiveData<SubmitterProfile?>()
    val status = MutableLiveData(SubmissionStatus.NotSubmitted)
    /**
     * -1 means no attachment is selected; SubmitAssignmentAdapter writes the tapped row's position
     * here.
     */
    val selectedPosition = MutableLiveData(-1)

    val titleState = MutableLiveData<String>()
    val subtitleState = MutableLiveData<String>()
    val dueDateState = MutableLiveData<String>()
    val responseState = MutableLiveData<String?>()
    val assignmentInfoState = MutableStateFlow("")
    val assignmentStatusState = MutableLiveData<String>()
    /**
     * Incremented on every attachment list change, e.g. from 0 to 1 after the first load.
     */
    val refreshCounterState = MutableLiveData(0)
    val isSubmittingState = MutableLiveData(false)
    val isLoadingState = MutableLiveData(false)
    /**
     * null means no error; clearError resets it and updateContent sets a subtype chosen by HTTP
     * status.
     */
    val errorState = MutableStateFlow<BaseError?>(null)
    val successState = MutableLiveData(false)
    val navigationState = MutableLiveData<Int?>()
    val closeState = MutableLiveData<Unit?>()
    /** Whether leaving asks first (unsaved changes), once per request. */
    val closeRequestState = MutableLiveData<Event<Boolean>>()
    val clipsExpandedState = MutableLiveData(false)
    val pickFilesEvent = MutableLiveData<Event<Boolean>>()
    val plagiarismState = MutableLiveData(false)
    /**
     * Goes Idle, then Updating while saveDraft runs, then DraftSaved on success or back to Idle on
     * failure.
     */
    val draftSaveState = MutableLiveData(ParcelableSavedBundle.Idle)
    val draftSavedEvent = MutableLiveData<Event<Boolean>>()
    val submittedEvent = MutableLiveData<Event<Boolean>>()
    val messageResState = MutableLiveData<Int>()
    val events = MutableSharedFlow<String>()
    val submitResults = MutableSharedFlow<SubmitResult>()
    val messageIds = MutableSharedFlow<String>()

    /** Teacher the question dialog addresses. */
    val showmDataDeletionDialog: String get() = assignment.value?.teacher?.getFullName().orEmpty()

    // What the assignment's own screen (ViewAssignmentFragment) observes, over the same state.
    /** The student's submission of the loaded assignment. */
    val submission: LiveData<SubmissionUI> = assignment.map { it?.submission ?: SubmissionUI() }
    /** Counts list refreshes; each change redraws the attachment lists. */
    val refresh: LiveData<Int> get() = refreshCounterState
    /** The submission's attachments, mapped for the attachment list. */
    val mapper: LiveData<List<AttachmentUI>> get() = attachments
    /** Set when the screen is to be closed. */
    val deleteMe: LiveData<Unit?> get() = closeState
    /** A message (string resource) to show once. */
    val obtainEvent: LiveData<Int> get() = messageResState
    val loading: LiveData<Boolean> get() = isLoadingState
    /**
     * asLiveData collects errorState only while this LiveData has an active observer.
     */
    val error: LiveData<BaseError?> = errorState.asLiveData()
    /** The submission's status as shown on its card. */
    val source: LiveData<String> get() = assignmentStatusState
    /** The teacher's first name, whom a question goes to. */
    val firstName: Flow<String> = assignmentFlow.map { it.teacher.firstName }

    /**
     * Empty until loadAssignment stores the id.
     */
    private var assignmentId = ""
    /**
     * The content last loaded or last sent successfully; it stays null until the first load, so
     * hasUnsavedChanges reports false before then.
     */
    private var savedContent: ContentUI? = null

    fun loadAssignment(assignmentId: String) {
        this.assignmentId = assignmentId
        // The submit screen's view model is its nav host's and outlives the screen: one opened again starts neither done nor closing
        // nor with a draft just saved
        successState.value = false
        closeState.value = null
        draftSaveState.value = ParcelableSavedBundle.Idle
        // The fetch runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch { fetchAssignment() }
    }

    private suspend fun fetchAssignment() {
        // The finally block clears this flag after success, an HTTP error, an IOException or
        // cancellation.
        isLoadingState.value = true
        try {
            val response: Response<AssignmentDTO> = assignmentApi.getAssignment(assignmentId)
            val dto = response.body()
            // Both a successful status and a non-null body are required; if either is missing, the
            // generic connection error is shown.
            if (response.isSuccessful && dto != null) showAssignment(dto.toUI())
            else errorState.value = BaseError(ErrorMessage.Default(R.string.connection_error))
        } catch (e: IOException) {
            // Only IOException maps to NoInternet; other exceptions propagate out of the
            // coroutine.
            errorState.value = BaseError(ErrorMessage.NoInternet)
        } finally {
            isLoadingState.value = false
        }
    }

    private fun showAssignment(ui: AssignmentUI) {
        assignmentFlow.value = ui
        // A user without a submission of their own (e.g. a guardian) only reads the assignment.
        userProfile.value = SubmitterProfile(isReadOnly = ui.submission.id.isEmpty())
        status.value = statusOf(ui)
        titleState.value = ui.title
        subtitleState.value = ui.teacher.getFullName()
        dueDateState.value = ui.formattedDueDate
        assignmentInfoState.value = ui.points
        // The enum constant's name, e.g. "Overdue", becomes the card's status text.
        assignmentStatusState.value = status.value.toString()
        // Both the draft and the response start from the server's text, so a fresh load has no
        // unsaved changes.
        draftText.value = ui.submission.content.content
        responseState.value = ui.submission.content.content
        // The baseline for hasUnsavedChanges, replaced by updateContent after each successful
        // send.
        savedContent = ui.submission.content
        setAttachmentList(ui.submission.content.attachments)
        // Last: the submit screen's binder (SubmitAssignmentCallback 3) reads the status, profile and draft set above
        assignment.value = ui
    }

    /**
     * The first matching case wins, so a reviewed submission is Reviewed whatever its status
     * string. "NOT_SUBMITTED" also ends with "SUBMITTED" and is excluded by the second test, so it
     * can still become Overdue; "RESUBMITTED" counts as Submitted. An empty or unparseable due
     * date never gives Overdue.
     */
    private fun statusOf(ui: AssignmentUI): SubmissionStatus {
        val due = runCatching { Instant.parse(ui.dueDate) }.getOrNull()
        return when {
            ui.submission.reviewed -> SubmissionStatus.Reviewed
            ui.submission.status.endsWith("SUBMITTED") && !ui.submission.status.endsWith("NOT_SUBMITTED") -> SubmissionStatus.Submitted
            due != null && due.isBefore(Instant.now()) -> SubmissionStatus.Overdue
            ui.submission.content.content.isNotEmpty() -> SubmissionStatus.Draft
            else -> SubmissionStatus.NotSubmitted
        }
    }

    private fun setAttachmentList(list: List<AttachmentUI>) {
        attachments.value = list
        attachmentsFlow.value = list
        // A null counter counts as 0.
        refreshCounterState.value = (refreshCounterState.value ?: 0) + 1
    }

    private fun hasUnsavedChanges(): Boolean {
        val saved = savedContent ?: return false
        // A null draft counts as empty text. Attachment lists compare element by element in order,
        // so reordering alone counts as a change.
        return (draftText.value ?: "") != saved.content || attachments.value.orEmpty() != saved.attachments
    }

    /** Unsaved changes ask first (the submit screen's SubmitAssignmentCallback 1); else the screen closes. */
    fun toggleCloseSubmitAssignment() {
        // With changes, the screen is asked to confirm; otherwise closeState closes it directly.
        if (hasUnsavedChanges()) closeRequestState.value = Event(true) else closeState.value = Unit
    }

    fun dismissAssignment() {
        closeState.value = Unit
    }

    fun onCancel() {
        // Unlike toggleCloseSubmitAssignment, this always posts an event, carrying false when
        // nothing changed.
        closeRequestState.value = Event(hasUnsavedChanges())
    }

    fun toggleClipsState() {
        // A null value counts as collapsed, so the first toggle expands.
        clipsExpandedState.value = clipsExpandedState.value != true
    }

    fun openPickFiles() {
        pickFilesEvent.value = Event(true)
    }

    fun updateResponseText(text: String) {
        draftText.value = text
    }

    /** The submission's description is its response text. */
    fun setDocumentDescription(description: String) = updateResponseText(description)

    fun clearError() {
        errorState.value = null
    }

    fun showError(resId: Int) {
        errorState.value = BaseError(ErrorMessage.Default(resId))
    }

    fun showPlagiarism() {
        plagiarismState.value = true
    }

    fun onWorkFailed() {
        messageResState.value = R.string.connection_error
    }

    fun checkValidFieldsAndChanges() {
        // An assignment that requires a file and has none shows an error and sends nothing.
        if (assignmentFlow.value.fileRequired && attachments.value.isNullOrEmpty()) {
            showError(R.string.upload_file_required_error)
        } else {
            viewModelScope.launch { submitAssignment() }
        }
    }

    /**
     * A picked file is uploaded as a forms v2 file question's is: registered with the attachments
     * service under "assignments", copied from its document ([open] reads its url) into [directory]
     * and PUT to the presigned url. It joins the list as the uploaded file; one that failed is left out.
     */
    fun setAttachments(attachment: Attachment) = viewModelScope.launch {
        // An empty mime type is guessed from the file name; a name with no known extension falls
        // back to application/octet-stream.
        val type = attachment.mimeType.ifEmpty { URLConnection.guessContentTypeFromName(attachment.fileName) ?: "application/octet-stream" }
        // If registration fails, getOrNull gives null and the coroutine stops before any copy.
        val saved = attachmentSync.saveAttachment("assignments", Attachment(fileName = attachment.fileName, mimeType = type)).getOrNull()
            ?: return@launch
        // Only the last path segment is kept, e.g. "a/b/report.pdf" is copied as "report.pdf";
        // mkdirs creates the directory when it is missing.
        val copy = File(directory.apply { mkdirs() }, File(attachment.fileName).name)
        // A document that cannot be opened stops here; use closes both streams even if the copy
        // throws.
        open(attachment.publicUrl)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return@launch
        if (!attachmentSync.uploadFile(saved.presignedUrl, copy, type).isSuccessful()) return@launch
        // The id and url come from the service's record; name, type and the remaining fields come
        // from the picked attachment.
        val ui = AttachmentUI(
            id = saved.id,
            url = saved.publicUrl,
            fileName = attachment.fileName,
            mimeType = type,
            isFlagged = attachment.isFlagged,
            thumbnail = attachment.thumbnail,
            fileSize = attachment.fileSize.toString(),
            altText = attachment.altText,
        )
        // Appended after the existing attachments.
        setAttachmentList(attachments.value.orEmpty() + ui)
    }

    fun setLinkAttachments(link: LinkAttachment) {
        // A link without a url is ignored.
        val url = link.url ?: return
        // The url serves as both address and name; the id and other fields keep AttachmentUI's
        // defaults.
        setAttachmentList(attachments.value.orEmpty() + AttachmentUI(url = url, fileName = url))
    }

    suspend fun removeAttachment(attachment: AttachmentUI) {
        // minus removes only the first element equal to the argument.
        setAttachmentList(attachments.value.orEmpty() - attachment)
        // The removal is sent at once; if sending fails, the attachment stays removed locally and
        // errorState is set.
        updateContent()
    }

    suspend fun reloadAttachments() {
        // Reloads the whole assignment, so draftText and attachments are replaced with the
        // server's values.
        fetchAssignment()
    }

    /** Posts a question to the assignment's message thread; the fragment's worker sends it. */
    fun sendOrSetMessage(message: String) {
        viewModelScope.launch {
            // Whatever id createMessage returns is emitted for the fragment's worker to pick up.
            messageIds.emit(messageRepository.createMessage(assignmentId, message))
        }
    }

    fun saveDraft() {
        viewModelScope.launch {
            draftSaveState.value = ParcelableSavedBundle.Updating
            // Sends the same PUT as submit; only the states set afterwards differ.
            if (updateContent()) {
                draftSaveState.value = ParcelableSavedBundle.DraftSaved
                draftSavedEvent.value = Event(true)
            } else {
                draftSaveState.value = ParcelableSavedBundle.Idle
            }
        }
    }

    suspend fun submitAssignment() = submit()

    suspend fun submit() {
        // The submitting flag covers only the PUT.
        isSubmittingState.value = true
        val saved = updateContent()
        isSubmittingState.value = false
        // With no buffer, emit waits until every current collector has taken the result and
        // returns at once when none is collecting.
        submitResults.emit(if (saved) SubmitSuccess else SubmitFailure)
        if (saved) {
            submittedEvent.value = Event(true)
            successState.value = true
        }
    }

    /** Sends the response text and attachments; false (with errorState set) when it failed. */
    private suspend fun updateContent(): Boolean {
        val submissionId = assignment.value?.submission?.id.orEmpty()
        // Before a load, or for a read-only user without a submission, nothing is sent.
        if (submissionId.isEmpty()) return false
        // Captured before the request, so savedContent matches what the server received even if
        // the draft changes during the call.
        val sent = ContentUI(content = draftText.value.orEmpty(), attachments = attachments.value.orEmpty())
        val body = UpdateSubmissionContentDTO(
            id = submissionId,
            content = draftText.value,
            attachments = attachments.value.orEmpty().map {
                // AttachmentDTO is built positionally, so this argument order must follow its
                // constructor.
                AttachmentDTO(it.id, it.fileName, it.url, it.mimeType, it.altText, it.isFlagged)
            }
        )
        return try {
            val response = submissionsApi.updateSubmissionContent(submissionId, body)
            // The error body is read before the status is checked; on success it is null, so the
            // text is empty.
            val message = ErrorMessage.Text(response.errorBody()?.string().orEmpty())
            when {
                response.isSuccessful -> { savedContent = sent; true }
                // 403 and 409 get their own error types so the screen can react to each; other
                // statuses get a plain BaseError with the server's text.
                response.code() == 403 -> { errorState.value = SubmissionRejected(message); false }
                response.code() == 409 -> { errorState.value = SubmissionResubmissionRequired(message); false }
                else -> { errorState.value = BaseError(message); false }
            }
        } catch (e: IOException) {
            // Network failures report NoInternet and count as not saved.
            errorState.value = BaseError(ErrorMessage.NoInternet)
            false
        }
    }

    private fun AssignmentDTO.toUI(): AssignmentUI {
        // Dates are parsed as ISO-8601 instants and shown in the device's time zone; a null or
        // malformed value gives null instead of throwing.
        val due = runCatching { Instant.parse(dueDate).atZone(ZoneId.systemDefault()) }.getOrNull()
        val posted = runCatching { Instant.parse(createdAt).atZone(ZoneId.systemDefault()) }.getOrNull()
        // When the due date cannot be parsed, the formatted due date falls back to the raw string
        // and the time to empty; "MMM d" gives the abbreviated month and day, and "h:mm a" gives
        // 12-hour time.
        return AssignmentUI(
            id = id.orEmpty(),
            title = title.orEmpty(),
            teacher = TeacherUI(
                id = teacher?.id.orEmpty(),
                firstName = teacher?.firstName.orEmpty(),
                lastName = teacher?.lastName.orEmpty(),
                avatarUrl = teacher?.avatarUrl.orEmpty(),
            ),
            instructions = instructions.orEmpty(),
            points = maxPoints.orEmpty(),
            attachments = attachments.orEmpty().map { it.toUI() },
            classId = classId.orEmpty(),
            dueDate = dueDate.orEmpty(),
            dueDateFormatted = due?.format(DateTimeFormatter.ofPattern("MMM d")) ?: dueDate.orEmpty(),
            dueTimeFormatted = due?.format(DateTimeFormatter.ofPattern("h:mm a")).orEmpty(),
            postedDate = posted?.format(DateTimeFormatter.ofPattern("MMM d")) ?: createdAt.orEmpty(),
            fileRequired = fileRequired ?: false,
            submission = SubmissionUI(
                id = submission?.id.orEmpty(),
                assignmentId = id.orEmpty(),
                status = submission?.status.orEmpty(),
                content = ContentUI(
                    content = submission?.content.orEmpty(),
                    attachments = submission?.attachments.orEmpty().map { it.toUI() },
                ),
            ),
        )
    }

    /**
     * Turns every null string into an empty string, matching AssignmentMapper's conversion.
     */
    private fun AttachmentDTO.toUI() = AttachmentUI(
        id = id.orEmpty(),
        url = url.orEmpty(),
        fileName = fileName.orEmpty(),
        mimeType = mimeType.orEmpty(),
        isFlagged = isFlagged,
        altText = altText.orEmpty(),
    )
}
