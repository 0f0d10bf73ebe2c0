package app.messages.model

/**
 * Equality compares userId and both names, so name changes yield unequal participants.
 */
data class Participant (

    val userId : String,
    val firstName : String,
    val lastName : String
)
