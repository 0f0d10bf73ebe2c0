package model

/** One service the user's school subscribes to, whether the mobile app has it, and its named flags. */
data class Subscription(
    val name: String,
    val enabled: Boolean,
    val settings: Map<String, Boolean> = emptyMap()
)
