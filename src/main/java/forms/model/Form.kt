package forms.model

/**
 * Holds one form definition; fontColor and version are kept as plain strings.
 */
data class Form(
    val id: Long,
    val name: String,
    val url: String,
    val version: String,
    val fields: List<FormField>,
    val introTitle: String,
    val introDescription: String,
    val fontColor: String,
)
