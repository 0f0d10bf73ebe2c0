package app.forms.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.flow.NavigationViewModel
import app.result.ResultUtils
import app.state.Event
import app.attachments.AttachmentSync
import app.result.getOrNull
import app.result.isSuccessful
import com.branelor.attachments.provider.domain.models.Attachment
import java.io.File
import java.io.InputStream
import answers.ApprovedAnswer
import app.forms.model.SignatureElement
import java.text.SimpleDateFormat
import java.util.Locale
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.formsv2.details.models.FormV2UI
import formdetails.EmailErrorItem
import formdetails.TimeErrorItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import models.FormQuestion
import questions.AcceptanceState
import usecase.FormV2UseCase

/**
 * State of the forms v2 details screen: the form's questions, the validation results of the last
 * submit attempt and the one-shot events the screen reacts to.
 */
class FormDetailsViewModel(
    val form: FormV2UI,
    val privacyPolicyUrl: String,
    val privacyPolicyTitle: String?,
    val getFormElementsUseCase: FormV2UseCase,
    val submitFormUseCase: FormV2UseCase,
    val attachmentSync: AttachmentSync,
) : NavigationViewModel() {

    val questions = MutableStateFlow<List<FormQuestion>>(emptyList())
    val questionsState: StateFlow<List<FormQuestion>> = questions.asStateFlow()

    /** Required questions left unanswered at the last submit attempt, with their list index. */
    val requiredQuestions = MutableLiveData<List<RequiredQuestion>>()
    val requiredQuestionsLive: LiveData<List<RequiredQuestion>> = requiredQuestions

    val emailErrors = MutableLiveData<List<EmailErrorItem>>()
    val timeErrors = MutableLiveData<List<TimeErrorItem>>()

    /** The first missing required question, to scroll to. */
    val focusEvent = MutableLiveData<Event<RequiredQuestion>>()

    /** A signature question needs the e-mail check before the form can be sent. */
    val submitBlockedEvent = MutableLiveData<Event<Boolean>>()

    /** Submit was pressed on a form with no answer at all. */
    val requiredErrorEvent = MutableLiveData<Event<Boolean>>()

    val submitSuccessEvent = MutableLiveData<Event<Boolean>>()
    val loading = MutableStateFlow(false)

    /** Signature acceptances recorded so far, one per signed question. */
    val acceptanceStates = ArrayList<AcceptanceState>()

    /** Attachments picked for each question, by question index. */
    class QuestionAttachments {
        val items = HashMap<Int, List<AttachmentUI>>()
        val documentsByQuestion: Map<Int, List<AttachmentUI>> get() = items
    }

    val attachments = QuestionAttachments()
    val documentsState: QuestionAttachments get() = attachments

    /** Whether the last e-signature approval came from the disclosure agreement screen. */
    var sourceDisclosureAgreement = false

    /** E-signature disclosures approved on this form (DetailsCallback 3). */
    val approvedAnswers = ArrayList<ApprovedAnswer>()

    /** The attachment picker's date skeleton for unnamed files; 0 keeps the picked file's own name. */
    val dateFormatSkeletonResId: Int = 0

    /** Index of the question whose attachment picker should open. */
    val questionFocusEvents = MutableSharedFlow<AttachmentsKey>()

    /** Index of a question to scroll to. */
    val questionIndexEvents = MutableSharedFlow<QuestionIndexEvent>()

    /** A signature question whose disclosure screen should open. */
    val sectionIndexEvents = MutableSharedFlow<SectionIndexEvent>()

    /** Required visible questions that already hold an answer (a file, for upload questions). */
    val requiredCount: Int
        get() = requiredVisible().count { it.isAnswered }

    /** Required visible questions. */
    val totalCount: Int
        get() = requiredVisible().size

    init {
        viewModelScope.launch {
            loading.value = true
            val elements = ResultUtils.getOrNull(getFormElementsUseCase.fetch(form.uniqueId.orEmpty()))
            if (elements is List<*>) {
                questions.value = elements.filterIsInstance<FormQuestion>()
            }
            loading.value = false
        }
    }

    private fun requiredVisible(): List<FormQuestion> =
        questions.value.filter { !it.hidden && it.isRequired }

    /** Stores the picked option and clears the question's required error, if any. */
    fun loadAnswer(question: FormQuestion, option: Any) {
        question.selectOption(option)
        requiredQuestions.value?.let { missing ->
            requiredQuestions.value = missing.filterNot { it.questionUI == question }
        }
    }

    fun focusQuestion(index: Int) {
        viewModelScope.launch {
            questionFocusEvents.emit(AttachmentsKey(index))
        }
    }

    /**
     * The disclosure screen's approval of the signature question at [questionId] (its index in the
     * questions) shown at [questionPosition]: the question counts as signed from [approvedAt] on.
     * Returns the row to redraw, or -1 when no signature question is there.
     */
    fun updateDisclosureApprovalStatus(approvedAt: String?, questionId: String?, questionPosition: String?, isFromDisclosureAgreement: Boolean): Int {
        val question = questionId?.toIntOrNull()?.let { questions.value.getOrNull(it) } as? SignatureElement ?: return -1
        val position = questionPosition?.toIntOrNull() ?: -1
        val acceptedAt = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault()).parse(approvedAt.orEmpty())?.time }
            .getOrNull() ?: System.currentTimeMillis()
        sourceDisclosureAgreement = isFromDisclosureAgreement
        acceptanceStates.removeAll { it.questionId == question.id }
        acceptanceStates.add(AcceptanceState(question.id, true, acceptedAt, position))
        question.acceptedAtTimestamp = acceptedAt
        return position
    }

    /**
     * Uploads the files picked for the file question at [index] as the chat's attachments are: a
     * file not uploaded yet (no id) is registered with the attachments service under "surveys",
     * copied from its document ([open] reads it by url) into [directory] and PUT to the presigned
     * url. The question's answer is then its uploaded files, a file that failed left out.
     */
    suspend fun uploadAttachments(index: Int, open: (String) -> InputStream?, directory: File) {
        val uploaded = attachments.items[index].orEmpty().mapNotNull { file ->
            if (file.id.isNotEmpty()) return@mapNotNull file
            val type = file.mimeType.ifEmpty { java.net.URLConnection.guessContentTypeFromName(file.fileName) ?: "application/octet-stream" }
            val saved = attachmentSync.saveAttachment("surveys", Attachment(fileName = file.fileName, mimeType = type)).getOrNull()
                ?: return@mapNotNull null
            val copy = File(directory, File(file.fileName).name)
            open(file.url)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return@mapNotNull null
            if (!attachmentSync.uploadFile(saved.presignedUrl, copy, type).isSuccessful()) return@mapNotNull null
            file.copy(id = saved.id, url = saved.publicUrl, mimeType = type)
        }
        attachments.items[index] = uploaded
        questions.value.getOrNull(index)?.let { loadAnswer(it, uploaded) }
    }

    /** Sends the visible questions' answers; email is the address checked for e-signatures. */
    suspend fun submitForm(email: String = "") {
        loading.value = true
        val answers = questions.value.filterNot { it.hidden }
        val result = submitFormUseCase.submit(form.uniqueId.orEmpty(), answers, email)
        loading.value = false
        submitSuccessEvent.value = Event(ResultUtils.isSuccess(result))
    }
}
