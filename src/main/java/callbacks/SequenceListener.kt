package callbacks

/** Told each number a sequence hands out. */
fun interface SequenceListener {
    fun onNumber(number: Int)
}
