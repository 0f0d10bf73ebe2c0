package writers

/** Writes one event out. */
fun interface EventWriter {
    fun write(event: Any?)
}
