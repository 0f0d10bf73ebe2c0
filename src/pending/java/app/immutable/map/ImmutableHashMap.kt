@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.immutable.map


import hashmap.PersistentHashMap
import hashmap.PersistentHashMapBuilder

import immutable.ReadOnlyMap

import views.MapValues

/**
 * Read-only Map over a PersistentHashMap. size and containsKey go straight to the wrapped map.
 */
class ImmutableHashMap(hashMap: PersistentHashMap) : AbstractMap<Any?, Any?>(), ReadOnlyMap {

    @JvmField
    val map: PersistentHashMap = hashMap
    override val size: Int
        get() = map.size

    override fun containsKey(key: Any?): Boolean {
        return map.containsKey(key)
    }

    override fun get(key: Any?): Any? {
        return map.get(key)
    }

    @Suppress("UNCHECKED_CAST")
    override val entries: Set<Map.Entry<Any?, Any?>>
        get() = MapView(this, 0) as Set<Map.Entry<Any?, Any?>>

    override val keys: Set<Any?>
        get() = MapView(this, 1)

    override val values: Collection<Any?>
        get() = MapValues(this)

    /**
     * Identity and size are checked first, so cheap mismatches return before any per-entry
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Map<*, *>) {
            return false
        }
        if (size != other.size) {
            return false
        }
        // Known map types are compared through the trie with a type-specific equality. Any other
        // Map falls back to AbstractMap's entry-by-entry equals.
        return if (other is ImmutableHashMap) {
            map.equals(other.map)
        } else if (other is MessageOption) {
            map.equals(other)
        } else if (other is PersistentHashMap) {
            map.equals(other)
        } else if (other is PersistentHashMapBuilder) {
            map.equals(other)
        } else {
            super.equals(other)
        }
    }

    /**
     * Shared empty instance wrapping PersistentHashMap.EMPTY.
     */
    companion object {
        @JvmField
        val EMPTY: ImmutableHashMap = ImmutableHashMap(
            PersistentHashMap.EMPTY
        )
    }
}
