package watchers

import android.text.Editable
import android.text.TextWatcher
import app.forms.model.SignatureElement
import app.questionnaire.holder.QuestionHolder

/** Stores the text typed into a question row as its answer; mode 2 is the signature question's name field. */
class AnswerTextWatcher(
    val mode: Int,
    val holder: QuestionHolder,
    val item: SignatureElement,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        holder.viewModel.loadAnswer(item, s?.toString().orEmpty())
    }
}
