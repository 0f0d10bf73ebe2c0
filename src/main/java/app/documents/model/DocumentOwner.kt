package app.documents.model

/**
 * Every field defaults to an empty string, so a missing owner is an all-empty value, not null.
 */
data class DocumentOwner(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
