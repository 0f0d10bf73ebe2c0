package ui.models

/**
 * One incentive; value is an integer amount and icon is kept as a string.
 */
data class PbisIncentiveUI(
    val id: String,
    val title: String,
    val value: Int,
    val type: String,
    val icon: String,
    val createdAt: String
)
