package observers

/** Told each new value. */
fun interface ValueListener {
    fun onValue(value: Any?)
}
