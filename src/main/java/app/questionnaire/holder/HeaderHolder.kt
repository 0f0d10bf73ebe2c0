package app.questionnaire.holder

import app.forms.binding.DateFieldViews
import app.forms.details.FormDetailsViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the date-field views and the form view model; it adds no behaviour of its own.
 */
class HeaderHolder(
    val binding: DateFieldViews,
    val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.rootView)
