package app.questionnaire.holder

import androidx.constraintlayout.widget.ConstraintLayout
import domain.GetCurrentLocaleUseCase
import app.forms.details.FormDetailsViewModel
import y3.l0_2

/**
 * The root view must be a ConstraintLayout, otherwise the cast throws.
 */
class ActionHolder(
    val binding: GetCurrentLocaleUseCase,
    val viewModel: FormDetailsViewModel,
) : l0_2(binding.rootView as ConstraintLayout)
