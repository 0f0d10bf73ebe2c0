package app.questionnaire.holder

import datefield.DateFieldViews
import app.forms.details.FormDetailsViewModel
import y3.l0_2

/**
 * Holds the date-field views and the form view model; it adds no behaviour of its own.
 */
class HeaderHolder(
    val binding: DateFieldViews,
    val viewModel: FormDetailsViewModel,
) : l0_2(binding.rootView)
