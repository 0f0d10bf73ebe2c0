package mappers

import model.FilterSelection
import organizations.Organization

object FilterMapper {

    /** The names a chosen filter stands for; a single selection yields its own name. */
    fun toFilterNames(selection: FilterSelection): List<String> = listOf(selection.name)

    /** A section filter as the combined feed offers it. */
    fun toFilter(name: String, id: Long): Organization = Organization(name, id)
}
