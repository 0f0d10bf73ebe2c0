package forms.rooms

import activity.ActivityBinding
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import models.QuestionOption
import models.RoomsFormQuestion

/**
 * An option picked in the multiple choice dropdown is added to or removed from the selection;
 * the dropdown then shows the selected options' texts.
 */
class OptionSelectionHandler(
    val binding: ActivityBinding,
    val adapter: QuestionAdapter,
    val questionUI: RoomsFormQuestion,
    val mode: Int,
) : (QuestionOption) -> Unit {

    override fun invoke(option: QuestionOption) {
        val viewModel = adapter.viewModel
        viewModel.toggleOption(questionUI.id, option)
        (binding.first as AppCompatCheckedTextView).text =
            viewModel.selectedOptions[questionUI.id].orEmpty().joinToString(", ") { it.value.orEmpty() }
        (binding.fifth as RecyclerView).adapter?.notifyDataSetChanged()
    }
}
