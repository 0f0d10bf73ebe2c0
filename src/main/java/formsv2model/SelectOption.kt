package formsv2model

/** One option of a choice question, its position among the choices and whether it is picked. */
data class SelectOption(val id: String, val label: String, var isSelected: Boolean = false, val index: Int = 0) {
    /** The option's value as the question holders tag its button: its position among the choices. */
    val value: Int get() = index
    val selected: Boolean get() = isSelected
}
