package decoding

// Told on the handler's thread that a filter was selected; source is the holder that posted it
fun interface FilterSelectedCallback {
    fun onFilterSelected(source: Any?)
}
