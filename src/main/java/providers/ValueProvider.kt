package providers

/** Hands out one value on each call (a provider method's factory). */
interface ValueProvider {
    fun get2(): Any?
}
