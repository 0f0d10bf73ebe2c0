package sorting

import notesmodel.ChatThreadRequest

/** Orders lists of one kind of item; [kind] 24 puts class notes newest first (ISO times sort as text). */
class OrderingComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        24 -> (b as ChatThreadRequest).createdAt.compareTo((a as ChatThreadRequest).createdAt)
        else -> throw IllegalArgumentException("No ordering of kind $kind")
    }
}
