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
import models.FormAnswer
import models.QuestionOption
import models.RoomsFormQuestion
import models.SignatureState

/** State of a room's forms screen: the form counts its pending and completed tabs show. */
@HiltViewModel
class RoomsFormsViewModel @Inject constructor() : NavigationViewModel() {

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

    /** Marks the form as opened. */
    fun markFormSeen(form: FormItemUI) {
        seenFormIds.add(form.id)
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
