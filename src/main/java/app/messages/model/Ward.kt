package app.messages.model

/**
 * Equality includes clientId, so two wards sharing a userId can still differ.
 */
data class Ward (

    val userId : String,
    val avatarUrl : String,
    val firstName : String,
    val lastName : String,
    val clientId : String
)
