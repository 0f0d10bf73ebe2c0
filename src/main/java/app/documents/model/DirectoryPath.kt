package app.documents.model

/**
 * Both fields are required, unlike the defaulted fields of the other document models.
 */
data class DirectoryPath constructor(
    val name: String,
    val path: String
)
