package enums

import com.google.crypto.tink.KeyTemplate.OutputPrefixType

/** The case a `when` over Tink's template output prefix types takes for the type of [ordinal]. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(ordinal: Int): Int = when (OutputPrefixType.values()[ordinal]) {
        OutputPrefixType.TINK -> 0
        OutputPrefixType.LEGACY -> 1
        OutputPrefixType.RAW -> 2
        OutputPrefixType.CRUNCHY -> 3
    }
}
