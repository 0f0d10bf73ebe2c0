package formsv2model

/** One option of a multi-select question and whether it is picked. */
data class SelectOption(val id: String, val label: String, var isSelected: Boolean = false)
