package actions

import android.view.View
import androidx.lifecycle.viewModelScope
import app.forms.details.SectionIndexEvent
import app.forms.model.SignatureElement
import app.questionnaire.holder.QuestionHolder
import kotlinx.coroutines.launch

/** Click on a question row's button; mode 9 is the signature button, which opens the disclosure screen. */
class QuestionButtonClickListener(
    val mode: Int,
    val holder: QuestionHolder,
    val item: SignatureElement,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = holder.viewModel
        val index = viewModel.questionsState.value.indexOf(item)
        val position = holder.bindingAdapterPosition
        viewModel.viewModelScope.launch {
            viewModel.sectionIndexEvents.emit(SectionIndexEvent(index, position))
        }
    }
}
