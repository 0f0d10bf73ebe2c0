package app.coroutine

/** Values kept by key; a key removed from [cache] is loaded again on its next read. */
class FormsAdapter {
    @JvmField
    val cache: MutableMap<String, Any?> = HashMap()
}
