package links

/** A link the user added: its address and the title shown for it. */
data class LinkItem(
    val url: String,
    val title: String,
)
