package crypto

import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.Registry
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.proto.Keyset
import shared.SharedDelegate

/**
 * The wrapper Tink registers for [primitiveClass], for one keyset: wrap() turns the keyset's
 * primitive set into a single primitive of that class. The current Tink builds that primitive from
 * the keyset through its handle, so the set serves the caller's checks.
 */
class PrimitiveWrapper private constructor(
    private val primitiveClass: Class<*>,
    private val inputClass: Class<Any>,
    private val keyset: Keyset
) {
    fun getInputPrimitiveClass(): Class<Any> = inputClass

    fun wrap(primitiveSet: SharedDelegate): Any =
        CleartextKeysetHandle.fromKeyset(keyset).getPrimitive(RegistryConfiguration.get(), primitiveClass)

    companion object {
        /** The wrapper for [primitiveClass], null when Tink has none registered for it. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun of(primitiveClass: Class<*>, keyset: Keyset): PrimitiveWrapper? =
            (Registry.getInputPrimitive(primitiveClass) as Class<Any>?)?.let { PrimitiveWrapper(primitiveClass, it, keyset) }
    }
}
