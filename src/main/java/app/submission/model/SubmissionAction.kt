package app.submission.model

// What a submission history entry did, by the server's action name
enum class SubmissionAction { PUBLISHED, SUBMITTED, UNSUBMITTED, RETURNED, REVIEWED }
