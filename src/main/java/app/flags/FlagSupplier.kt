package app.flags

/** Supplies the current value of one stored flag. */
interface FlagSupplier {
    fun get(): Any?
}
