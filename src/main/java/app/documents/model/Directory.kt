package app.documents.model

/**
 * Every field has a default, so an empty directory can be built with no arguments; ids default to
 * zero.
 */
data class Directory constructor(
    val createdAt: String = "",
    val directories: List<Document> = listOf(),
    val name: String = "",
    val files: List<Document> = listOf(),
    val id: Long = 0,
    val path: List<DirectoryPath> = listOf(),
    val updatedAt: String = ""
)
