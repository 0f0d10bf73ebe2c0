package listeners

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityMainBinding
import forms.rooms.QuestionAdapter
import models.FormAnswer
import models.QuestionOption
import models.RoomsFormQuestion

/**
 * An option picked in the single choice dropdown becomes the answer; the dropdown shows its text
 * and closes its list.
 */
class OptionBindingHandler(
    val binding: ActivityMainBinding,
    val adapter: QuestionAdapter,
    val questionUI: RoomsFormQuestion,
    val mode: Int,
) : (QuestionOption) -> Unit {

    override fun invoke(option: QuestionOption) {
        adapter.viewModel.answers[questionUI.id] = FormAnswer(value = option.text, optionId = option.id)
        val dropdown = binding.fourth as AppCompatCheckedTextView
        dropdown.text = option.text
        dropdown.isChecked = false
        val list = binding.fifth as RecyclerView
        list.adapter?.notifyDataSetChanged()
        list.visibility = android.view.View.GONE
    }
}
