package sorting

import ui.models.PbisIncentiveUI

/**
 * Orders list items by [kind]: 20, the incentives of the behaviour overview, newest first (by their
 * ISO creation time).
 */
class ItemComparator(val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        else -> (b as PbisIncentiveUI).createdAt.compareTo((a as PbisIncentiveUI).createdAt)
    }
}
