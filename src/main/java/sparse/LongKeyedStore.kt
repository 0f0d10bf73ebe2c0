package sparse

/** Values stored under long keys. */
class LongKeyedStore {

    private val entries = HashMap<Long, Any?>()

    operator fun get(key: Long): Any? = entries[key]

    fun put(key: Long, value: Any?) {
        entries[key] = value
    }
}
