package counting

/** Adds up two counts; a missing count counts as 0. */
class CountCombiner(val arity: Int, val kind: Int, val continuation: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? =
        ((first as? Int) ?: 0) + ((second as? Int) ?: 0)
}
