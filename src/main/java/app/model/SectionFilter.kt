package app.model

/**
 * A filter offered by a section; its id doubles as the name hash.
 */
data class SectionFilter(
    val id: Long,
    override val name: String,
) : NamedId(name, id)
