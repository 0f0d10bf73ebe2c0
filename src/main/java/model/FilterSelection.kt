package model

import app.model.NamedId

/**
 * A filter of the athletics section as the filter sheet offers and returns it: a named id, so the
 * sheet lists it and hands the checked ones back as filters.
 */
data class FilterSelection(
    val id: Long,
    override val name: String,
) : NamedId(name, id)
