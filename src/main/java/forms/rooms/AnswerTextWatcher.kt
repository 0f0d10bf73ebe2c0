package forms.rooms

import android.text.Editable
import android.text.TextWatcher
import models.FormAnswer
import models.RoomsFormQuestion

/**
 * Stores what is typed into a question's field as its answer. mode names the row: 0 email,
 * 1 phone number, 2 signature name, 3 text answer.
 */
class AnswerTextWatcher(
    val adapter: QuestionAdapter,
    val questionUI: RoomsFormQuestion,
    val mode: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val answers = adapter.viewModel.answers
        answers[questionUI.id] = (answers[questionUI.id] ?: FormAnswer()).copy(value = s?.toString().orEmpty())
    }
}
