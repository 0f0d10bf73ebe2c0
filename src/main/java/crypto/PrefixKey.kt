package crypto

/** A primitive set's map key: an output prefix compared by its bytes. */
class PrefixKey(private val prefix: ByteArray) {

    override fun equals(other: Any?): Boolean = other is PrefixKey && prefix.contentEquals(other.prefix)

    override fun hashCode(): Int = prefix.contentHashCode()

    override fun toString(): String = prefix.joinToString("") { "%02x".format(it) }
}
