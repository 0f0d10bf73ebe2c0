package drafts

/** The locally edited state of a submission: its response text, starting from the server's copy. */
data class SubmissionDraft(
    val version: Int,
    val submissionId: String,
    val response: String,
)
