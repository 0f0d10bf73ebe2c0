package models

/** Whether a signature question was signed, and the list position of its row. */
class SignatureState(
    val questionId: String = "",
    var position: Int = 0,
    var isSigned: Boolean = false,
)
