package crypto

import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.OutputPrefixType

/** One key's primitive in a primitive set, with the output prefix it is found under. */
class PrimitiveEntry(
    val primitive: Any?,
    private val identifier: ByteArray,
    val status: KeyStatusType,
    val outputPrefixType: OutputPrefixType
) {
    // A copy, so the stored prefix can't be changed by the caller
    fun getIdentifier(): ByteArray = identifier.copyOf()
}
