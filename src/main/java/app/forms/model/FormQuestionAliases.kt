package app.forms.model

/** The question holders' names for the forms v2 elements they bind. */
typealias FormNumericQuestion = SingleChoiceElement
typealias FormRatingQuestion = SingleChoiceDropdownElement
typealias FormDateQuestion = DateTimeElement
