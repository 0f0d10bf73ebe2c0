package app.questionnaire.holder

import android.view.View
import androidx.lifecycle.viewModelScope
import app.state.Event
import app.forms.details.ActionFormV2DetailsFragmentToWebViewFragment
import formdetails.EmailErrorItem
import app.forms.details.RequiredQuestion
import formdetails.TimeErrorItem
import kotlinx.coroutines.launch
import app.forms.model.EmailElement as EmailQuestion
import app.forms.model.SignatureElement as ESignatureQuestion
import app.forms.model.DateTimeElement as FormTimeQuestion
import utils.isValidEmail
import utils.isValidTime

// Type 0 validates and submits the form; any other type opens the privacy policy.
class ActionClickListener(
    val holder: ActionHolder,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewModel = holder.viewModel
                // Hidden questions are never reported as missing, even when they are required.
                val q = viewModel.questions.value.mapIndexedNotNull { index, item ->
                    if (!item.hidden && item.isRequired() && !item.isAnswered()) {
                        RequiredQuestion(item, index)
                    } else {
                        null
                    }
                }
                // Every email question has its error flag reset or set on each submit, so old
                // errors clear once the answer changes.
                val r = viewModel.questions.value.mapIndexedNotNull { index, item ->
                    if (item is EmailQuestion && item.isAnswered() && !item.email.isValidEmail()) {
                        item.hasError = true
                        EmailErrorItem(index)
                    } else {
                        if (item is EmailQuestion) {
                            item.hasError = false
                        }
                        null
                    }
                }
                val timeItem = viewModel.questions.value.mapIndexedNotNull { index, item ->
                    if (item is FormTimeQuestion && item.dateTimeType == "time" && item.isAnswered() && !item.time.isValidTime()) {
                        item.hasError = true
                        TimeErrorItem(index)
                    } else {
                        if (item is FormTimeQuestion) {
                            item.hasError = false
                        }
                        null
                    }
                }

                // All three error lists are published before the checks below, so the UI reflects
                // the latest pass even when submission stops.
                viewModel.requiredQuestions.value = q
                viewModel.emailErrors.value = r
                viewModel.timeErrors.value = timeItem

                if (q.isNotEmpty()) {
                    // Focus goes to the first missing item read back from the live data, which can
                    // be null if nothing has been delivered yet.
                    val i = viewModel.requiredQuestionsLive.value?.firstOrNull { it.questionUI.isRequired() }
                    if (i != null) {
                        viewModel.focusEvent.postValue(Event(i))
                    }
                } else if (r.isEmpty() && timeItem.isEmpty()) {
                    // A form with no answers at all raises the required error instead of
                    // submitting.
                    if (viewModel.questions.value.any { it.isAnswered() }) {
                        val signatureQuestions =
                            viewModel.questions.value.filterIsInstance<ESignatureQuestion>()
                        if (signatureQuestions.isNotEmpty()) {
                            for (item in signatureQuestions) {
                                // Submission stops at the first signature question that is signed
                                // or answered, and no further ones are checked.
                                if (item.hasSignature || item.isAnswered()) {
                                    viewModel.submitBlockedEvent.value = Event(true)
                                    return
                                }
                            }
                        }
                        // Submitting runs in the view model scope, so it continues even if this
                        // view is detached.
                        viewModel.viewModelScope.launch {
                            viewModel.submitForm()
                        }
                    } else {
                        viewModel.requiredErrorEvent.value = Event(true)
                    }
                }
            }

            else -> {
                val viewModel = holder.viewModel
                viewModel.navigate(
                    ActionFormV2DetailsFragmentToWebViewFragment(
                        viewModel.privacyPolicyUrl,
                        viewModel.privacyPolicyTitle,
                    )
                )
            }
        }
    }
}
