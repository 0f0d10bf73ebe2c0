package ui.models

/**
 * Wraps only the user id of a note's author.
 */
data class AuthorUI(
    val userId: String,
)
