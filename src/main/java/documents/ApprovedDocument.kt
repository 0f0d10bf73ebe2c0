package documents

/**
 * A class form question whose e-signature disclosure was accepted: its id, question type, the
 * acceptance time as the disclosure screen sent it, and whether that time was present.
 */
data class ApprovedDocument(
    val questionId: String,
    val questionType: Int,
    val approvedAt: String,
    val isApproved: Boolean,
)
