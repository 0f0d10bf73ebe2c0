package app.mapping2

/** Hands out the current value of one measurement flag. */
interface ValueSupplier {
    fun get(): Any
}
