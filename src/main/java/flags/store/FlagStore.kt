package flags.store

import flags.local.LocalFlagsDataSource
import kotlin.properties.ReadOnlyProperty

/** Property delegates over a local flags source; each read looks the key up again. */
class FlagStore(private val source: LocalFlagsDataSource) {

    /** A missing or non-numeric value gives the default. */
    fun intFlag(key: String, default: Int): ReadOnlyProperty<Any?, Int> =
        ReadOnlyProperty { _, _ -> (source.flags[key] as? Number)?.toInt() ?: default }

    companion object {
        /** On only when the stored value is true; a missing key reads as off. */
        @JvmStatic
        fun flagState(store: FlagStore, key: String): ReadOnlyProperty<Any?, Boolean> =
            ReadOnlyProperty { _, _ -> store.source.flags[key] as? Boolean ?: false }
    }
}
