package ui.models

/**
 * isEnabled says whether this reward can be picked, separate from its value.
 */
data class RedeemableRewardUI(
    val id: String,
    val name: String,
    val value: Int,
    val icon: String,
    val isEnabled: Boolean
)
