package pools

/** Clears a pooled instance before it goes back to its pool. */
interface PoolResetter {
    fun reset(instance: Any?)
}
