package delegates

/** Creates a lazy value with the given thread-safety mode. */
object LazyFactory {
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
