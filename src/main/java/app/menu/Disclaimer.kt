package app.menu

data class Disclaimer(
    val fdaStatement: String,
    val mobileLinkText: String
) {
    /**
     * Prints with the DisclaimerUI name, not Disclaimer.
     */
    override fun toString(): String = "DisclaimerUI(fdaStatement=$fdaStatement, mobileLinkText=$mobileLinkText)"
}
