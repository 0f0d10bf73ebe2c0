package formsv2model

/** One option of a choice question, its position among the choices and whether it is picked. */
data class SelectOption(val id: String, val label: String, var isSelected: Boolean = false, val index: Int = 0)
