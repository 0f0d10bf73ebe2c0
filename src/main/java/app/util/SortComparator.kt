package app.util

import app.model.School

/** Orders schools; kind 11 is the order of the user's school list (position, then name). */
class SortComparator(val kind: Int) : Comparator<School> {
    override fun compare(a: School, b: School): Int =
        compareValuesBy(a, b, { it.position }, { it.name })
}
