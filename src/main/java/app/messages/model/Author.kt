package app.messages.model

/**
 * Data class equality compares all four fields, not userId alone.
 */
data class Author (

    val userId : String,
    val avatarUrl : String,
    val firstName : String,
    val lastName : String
)
