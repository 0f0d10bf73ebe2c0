package formsv2model

/** A question answered by picking any number of its options. */
data class MultiSelectQuestion(val id: String, val title: String, val options: List<SelectOption>)
