package app.chat.models

/**
 * Both fields are mutable and start as null, so a form can be filled one field at a time.
 */
data class FlagMessageForm(
    var id: String? = null,
    var reasonType: String? = null
)
