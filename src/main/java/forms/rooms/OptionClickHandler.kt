package forms.rooms

import android.view.View
import models.FormAnswer
import models.QuestionOption
import models.RoomsFormQuestion

/**
 * Click on an inline option: mode 1 (radio button) makes it the answer, mode 0 (checkbox) adds it
 * to or removes it from the question's selected options.
 */
class OptionClickHandler(
    val adapter: QuestionAdapter,
    val questionUI: RoomsFormQuestion,
    val option: QuestionOption,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = adapter.viewModel
        if (mode == 1) {
            viewModel.answers[questionUI.id] = FormAnswer(value = option.text, optionId = option.id)
        } else {
            viewModel.toggleOption(questionUI.id, option)
        }
    }
}
