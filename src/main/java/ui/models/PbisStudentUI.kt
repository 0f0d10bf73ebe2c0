package ui.models

/**
 * Student row for display; balance is a whole-number amount.
 */
data class PbisStudentUI(
    val userId: String,
    val avatar: String,
    val name: String,
    val balance: Int,
)
