package flags.delegate

import app.sync3.ContextRegistry
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A remote boolean flag: read from the registry's flags on every access; the default until it holds the key. */
class BooleanFlag(
    private val registry: () -> ContextRegistry,
    private val key: String,
    private val default: Boolean
) : ReadOnlyProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        registry().flags[key] as? Boolean ?: default
}
