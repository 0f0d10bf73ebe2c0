package callbacks

/** Called once a playback or task has finished. */
fun interface CompletionCallback {
    fun onCompleted()
}
