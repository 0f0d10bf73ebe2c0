package forms.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.flow.NavigationViewModel
import com.branelor.forms.ui.models.FormItemUI
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import documents.ApprovedDocument
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.formsdomain.RoomFormsApi
import app.mapping.DtoMapper
import app.state.Event
import com.branelor.forms.ui.details.FormsEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import models.QuestionConfig
import models.QuestionType
import models.FormAnswer
import models.QuestionOption
import models.RoomsFormQuestion
import models.SignatureState

/** State of a room's forms screen: the form counts its pending and completed tabs show. */
@HiltViewModel
class RoomsFormsViewModel @Inject constructor(
    // The rooms API and the selected class; absent on the forms screen, which only shows counts
    private val api: RoomFormsApi? = null,
    private val classes: ClassSelectionViewModel? = null,
) : NavigationViewModel() {

    // Pending forms of the first tab; no value until the pending list has loaded
    val firstTabCount = MutableLiveData<Int>()

    // Completed forms of the second tab
    var secondTabCount = 0

    // Whether the open form can be submitted; the details screen sets it when the form opens
    private val _submittable = MutableStateFlow(false)
    val submittable: StateFlow<Boolean> = _submittable

    fun setSubmittable(value: Boolean) {
        _submittable.value = value
    }

    // The form the details screen has open
    var formItem: FormItemUI? = null

    // True while the open form's questions load or its answers are sent
    val isLoading = MutableStateFlow(false)

    // The open form's questions, in the order the details list shows them
    val items = MutableStateFlow<List<RoomsFormQuestion>>(emptyList())

    // A signature question's button was tapped: its disclosure screen opens (QuestionSelectedHandler)
    val questionClicks = MutableSharedFlow<QuestionClick>(extraBufferCapacity = 1)

    // Emits when answers change in place, so every row of the list is drawn again
    val eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Whether the submit button is enabled; follows submittable
    val eventQueueFlow: LiveData<Boolean> = submittable.asLiveData()

    // Answers of the open form by question id; choice answers carry the option id
    val answers = mutableMapOf<String, FormAnswer>()

    // Options ticked so far on multiple choice questions, by question id
    val selectedOptions = mutableMapOf<String, MutableList<FormAnswer>>()

    // Signature questions whose e-signature disclosure was accepted
    val submitGate = mutableListOf<SignatureState>()

    // Questions whose disclosure was accepted, with the acceptance time, sent with the answers
    val approvedDocuments = mutableListOf<ApprovedDocument>()

    // When the disclosure was last accepted; null until it is
    var currentAcceptedAt: String? = null
        private set

    // Whether the last approval came from the disclosure agreement screen
    var sourceDisclosureAgreement = false

    // Ids of the forms opened on the details screen
    val seenFormIds = mutableSetOf<String>()

    fun updateCurrentAcceptedAt(approvedAt: String) {
        currentAcceptedAt = approvedAt
    }

    /** Adds the option to the question's selection, or removes it when it is already there. */
    fun toggleOption(questionId: String, option: QuestionOption) {
        val selected = selectedOptions.getOrPut(questionId) { mutableListOf() }
        if (!selected.removeAll { it.optionId == option.id }) {
            selected.add(FormAnswer(value = option.text, optionId = option.id))
        }
    }

    /** Marks the form as opened and loads its questions. */
    fun markFormSeen(form: FormItemUI) {
        seenFormIds.add(form.id)
        loadQuestions(form)
    }

    private val classId: String get() = classes?.classState?.value?.data?.id.orEmpty()

    /** Loads the form's questions from the rooms API into [items], numbered in their order; a failed load emits FormsEvent.Failed. */
    fun loadQuestions(form: FormItemUI) {
        val api = api ?: return
        viewModelScope.launch {
            isLoading.value = true
            val response = runCatching { api.getQuestions(classId, form.id) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            if (response?.isSuccessful != true) events.emit(Event(FormsEvent.Failed(R.string.something_went_wrong_try_again)))
            val questions = response?.body()?.questions.orEmpty()
            items.value = questions.mapIndexed { index, it ->
                RoomsFormQuestion(
                    questionId = it.id.orEmpty(),
                    type = runCatching { QuestionType.valueOf(it.type.orEmpty()) }.getOrDefault(QuestionType.SHORT_ANSWER),
                    question = it.question.orEmpty(),
                    number = (index + 1).toString(),
                    total = questions.size,
                    config = QuestionConfig(isRequired = it.required, description = it.description.orEmpty(), isDropdown = it.dropdown),
                    options = it.options.orEmpty().map { option -> QuestionOption(option.id.orEmpty(), option.text.orEmpty()) },
                )
            }
            isLoading.value = false
        }
    }

    /**
     * Sends the answers of the open form (DtoMapper.toFormSubmitAnswers): a choice as its option
     * id, ticked options one by one, typed text as text. Once the server holds them,
     * FormsEvent.SubmittedForm is emitted; else FormsEvent.Failed.
     */
    fun submitForm() {
        val api = api ?: return
        val form = formItem ?: return
        val answered = ArrayList<forms.FormAnswer>()
        for (question in items.value) {
            val answer = answers[question.id]
            val ticked = selectedOptions[question.id].orEmpty()
            if (answer == null && ticked.isEmpty()) continue
            answered.add(
                forms.FormAnswer(
                    questionId = question.id,
                    type = question.type.name,
                    text = answer?.value,
                    choice = answer?.optionId,
                    options = ticked.map { QuestionOption(it.optionId.orEmpty(), it.value.orEmpty()) },
                )
            )
        }
        val body = DtoMapper.toFormSubmitAnswers(form.id, currentAcceptedAt.orEmpty(), answered)
        viewModelScope.launch {
            isLoading.value = true
            val sent = runCatching { api.submitAnswers(classId, form.id, body).isSuccessful }.getOrDefault(false)
            isLoading.value = false
            if (sent) {
                events.emit(Event(FormsEvent.SubmittedForm(FormsEvent.SubmissionResult(form.attributes.name, emptyArray()))))
            } else {
                events.emit(Event(FormsEvent.Failed(R.string.form_submitted_error)))
            }
        }
    }

    /**
     * The disclosure screen's answer for a signature question: with an acceptance time the
     * question's signature is unlocked and the rows are drawn again.
     */
    fun updateDisclosureApprovalStatus(
        approvedAt: String?,
        questionId: String?,
        questionPosition: String?,
        form: FormItemUI?,
        isFromDisclosureAgreement: Boolean,
    ) {
        sourceDisclosureAgreement = isFromDisclosureAgreement
        if (approvedAt.isNullOrBlank() || questionId == null) return
        if (form != null) formItem = form
        val state = submitGate.find { it.questionId == questionId }
            ?: SignatureState(questionId).also { submitGate.add(it) }
        state.isSigned = true
        state.position = questionPosition?.toIntOrNull() ?: state.position
        approvedDocuments.removeAll { it.questionId == questionId }
        // 8 is the question type a signature approval is recorded with (as DetailsCallback does)
        approvedDocuments.add(ApprovedDocument(questionId, 8, approvedAt, true))
        updateCurrentAcceptedAt(approvedAt)
        eventFlow.tryEmit(Unit)
    }
}
