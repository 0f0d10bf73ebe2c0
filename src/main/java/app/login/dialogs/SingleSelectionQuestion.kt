package app.login.dialogs

import app.model.Language

/** The languages offered for selection and the one selected, null while none is. */
data class SingleSelectionQuestion(
    val options: List<Language>,
    val selected: Language?
)
