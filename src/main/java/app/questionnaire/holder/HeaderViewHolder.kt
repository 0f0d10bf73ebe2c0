package app.questionnaire.holder

import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import app.choice.binding.ChoiceBinding

/**
 * Holds the binding and view model only; it has no bind logic of its own.
 */
class HeaderViewHolder(
    val binding: ChoiceBinding,
    private val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.root) {
}
