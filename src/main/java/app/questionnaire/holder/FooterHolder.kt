package app.questionnaire.holder

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MultiLayoutBinding
import app.forms.details.FormDetailsViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * The root view is cast to ConstraintLayout, so a binding with any other root throws at
 * construction.
 */
class FooterHolder(
    val binding: MultiLayoutBinding,
    val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
