package identity

/** Where this installation's id comes from; [fetch] may block and throws when the id can't be had. */
fun interface InstallationIdSource {
    fun fetch(): String
}
