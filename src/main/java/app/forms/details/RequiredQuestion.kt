package app.forms.details

import models.FormQuestion

/**
 * Pairs a required question with its index, which callers use to locate it.
 */
data class RequiredQuestion(
    val questionUI: FormQuestion,
    val index: Int,
)
