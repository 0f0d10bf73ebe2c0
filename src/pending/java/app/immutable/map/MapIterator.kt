package app.immutable.map

import iterators.LinkIterator

import items.Item

import items.ItemContainer

import markers.EndMarker

/**
 * Kinds 0 to 2 walk a LinkIterator over a PersistentHashMap. Kind 3 walks an ItemContainer's
 * items.
 */
class MapIterator private constructor(@JvmField val kind: Int, @JvmField val iterator: Iterator<*>) :
    Iterator<Any?> {

    // The map of an entries or keys walk, read for the entries' values.
    private var owner: ImmutableHashMap? = null

    /**
     * Every link-based kind asks the LinkIterator, so all three stop at the same point.
     */
    override fun hasNext(): Boolean {
        when (kind) {
            0 -> {
                return (iterator as LinkIterator).hasNext()
            }
            1 -> {
                return (iterator as LinkIterator).hasNext()
            }
            2 -> {
                return (iterator as LinkIterator).hasNext()
            }
            else -> {
                return iterator.hasNext()
            }
        }
    }

    override fun next(): Any? {
        // Kind 2 throws once the link iterator has advanced.
        when (kind) {
            0 -> {
                val links: LinkIterator = iterator as LinkIterator
                val current: Any? = links.current
                links.advance()
                // Entries pair the key with its value, as MapView.contains reads it.
                return java.util.AbstractMap.SimpleImmutableEntry(current, owner!!.get(current))
            }
            1 -> {
                val links: LinkIterator = iterator as LinkIterator
                val current = links.current
                links.advance()
                return current
            }
            2 -> {
                (iterator as LinkIterator).advance()
                throw NullPointerException()
            }
            else -> {
                // Each element is cast to Item, and any other type throws ClassCastException.
                return (iterator.next() as Item)
            }
        }
    }

    /**
     * Every kind rejects removal, because the views over these maps are read-only.
     */
    fun remove() {
        when (kind) {
            0 -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            1 -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            2 -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            else -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
        }
    }

    /**
     * The link walk is bounded by EndMarker.INSTANCE. MapView passes 0 for entries and 1 for keys.
     */
    constructor(map: ImmutableHashMap, kind1: Int) : this(
        kind1,
        LinkIterator(
            map.map,
            EndMarker.INSTANCE
        )
    ) {
        owner = map
    }

    /**
     * Kind 3 is fixed here and is handled only by the else branches.
     */
    constructor(container: ItemContainer) : this(3, container.items.iterator())
}
