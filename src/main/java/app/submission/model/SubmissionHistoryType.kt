package app.submission.model

// The kind of an entry of a submission's history, by the server's historyType name
enum class SubmissionHistoryType { MESSAGE, STATUS }
