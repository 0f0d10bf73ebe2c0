package flags

/** Supplies the current value of one flag. */
interface ValueSupplier {
    fun getFlagValue(): Any
}
