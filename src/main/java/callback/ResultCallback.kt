package callback

/** Told once that an operation has finished, with its result (null when there is none). */
fun interface ResultCallback {
    fun complete(result: Any?)
}
