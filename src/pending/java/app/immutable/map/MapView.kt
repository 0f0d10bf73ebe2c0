package app.immutable.map

/**
 * Set view over the map: kind 0 gives entries, and any other kind gives keys. Size always follows
 * the map.
 */
class MapView(@JvmField val map: ImmutableHashMap, @JvmField val kind: Int) : AbstractSet<Any?>() {
    override val size: Int
        get() = map.size

    override fun contains(element: Any?): Boolean {
        when (kind) {
            0 -> {
                if (element is Map.Entry<*, *>) {
                    val entry: Map.Entry<*, *> = element
                    val owner: ImmutableHashMap = map
                    val o1 = owner.get(entry.key)
                    // A null lookup is ambiguous, since the key may be absent or mapped to null,
                    // so containsKey decides.
                    if (o1 != null) {
                        return if (o1 == entry.value) {
                            true
                        } else {
                            false
                        }
                    } else {
                        return if (entry.value == null && owner.containsKey(entry.key)) {
                            true
                        } else {
                            false
                        }
                    }
                }
                // Elements that are not Map.Entry are never in the entry view.
                return false
            }
            else -> {
                return map.map.containsKey(element)
            }
        }
    }

    override fun iterator(): Iterator<Any?> {
        when (kind) {
            0 -> {
                return MapIterator(map, 0)
            }
            else -> {
                return MapIterator(map, 1)
            }
        }
    }
}
