package app.questionnaire.holder

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MultiLayoutBinding
import app.forms.details.FormDetailsViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * The root view must be a ConstraintLayout, otherwise the cast throws.
 */
class ActionHolder(
    val binding: MultiLayoutBinding,
    val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
