package app.questionnaire.holder

import app.forms.binding.DateFieldViews
import app.forms.details.FormDetailsViewModel
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase

/**
 * Holder with no bind logic; it only keeps the binding and view model.
 */
class LabelItemHolder(
    private val binding: DateFieldViews,
    val viewModel: FormDetailsViewModel
) : ViewHolderBase(binding.root)
