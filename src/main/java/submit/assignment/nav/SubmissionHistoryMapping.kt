package submit.assignment.nav

import app.submission.model.SubmissionHistory
import model.NamedItem

/** The rows of a submission's history, in the given order. */
fun StreamMapper.mapSubmissionHistory(histories: List<SubmissionHistory>): List<NamedItem> =
    histories.map { NamedItem(it.id, it.message.author, it.message.content, it.createdAt) }
