package questions

/**
 * What is known about one signature question's acceptance: whether it was signed, when, and the
 * list position it was last bound at.
 */
data class AcceptanceState(
    var questionId: String = "",
    var isSigned: Boolean = false,
    var acceptedAtTimestamp: Long = 0L,
    var position: Int = 0,
)
