package app.util

/** Small Int helpers the paging sources use for page keys. */
object HashCodeUtils {
    @JvmStatic
    fun add(value: Int, delta: Int): Int = value + delta

    /** Safe Args' presence check: reads [bundle] with [argsClass]'s class loader, then looks for [key]. */
    @JvmStatic
    fun hasArgument(bundle: android.os.Bundle, paramName: String, argsClass: Class<*>, key: String): Boolean {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, paramName)
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
