package app.forms

import app.attachments.mapper.AttachmentsUiDataMapper
import app.files.AttachmentType
import app.result.Outcome
import app.stream.FileUploadQuestion
import app.stream.StreamDomain
import app.stream.StreamList
import app.streams.StreamsRemoteSource
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.provider.domain.models.AssignmentStatus
import com.branelor.rooms.streams.provider.domain.models.StreamMessage
import submit.assignment.nav.StreamMapper

/** One page of a class stream for the classwork list, keyed by the server's page tokens. */
data class ClassworkStreamPage(
    val streamList: List<ClassworkStreamItem>,
    val nextToken: String,
    val previousToken: String,
)

/** One stream item with its message as the classwork list reads it. */
data class ClassworkStreamItem(val id: String, val message: StreamMessage)

/**
 * A page of [classId]'s stream of [streamType] from [pageToken] (empty for the first page), with
 * each assignment's submission status.
 */
suspend fun StreamsRemoteSource.fetch(streamType: String, pageToken: String, pageSize: Int, classId: String): Outcome<ClassworkStreamPage> {
    val result = fetchStreamItem(streamType, pageToken, pageSize, classId)
    val list = (result as? Outcome.Success<*>)?.value as? StreamList ?: return Outcome.Failure()
    return Outcome.Success(
        ClassworkStreamPage(
            list.streamList.map { ClassworkStreamItem(it.id, it.toClassworkMessage()) },
            list.nextPageToken,
            list.previousToken,
        )
    )
}

private fun StreamDomain.toClassworkMessage(): StreamMessage {
    val assignment = message as? FileUploadQuestion ?: return StreamMessage.Other
    val submission = assignment.submission
    return StreamMessage.StreamAssignment(
        id = assignment.id,
        title = assignment.title,
        name = translatedName.ifEmpty { assignment.title },
        instructions = translatedInstructions.ifEmpty { assignment.instructions },
        dueDate = assignment.dueDate,
        // Turned in but not yet reviewed is what waits for the teacher.
        status = AssignmentStatus(termId, submission.turnedIn && !submission.reviewed, submission.reviewed, submission.turnedInAt),
        points = assignment.maxPoints,
        grade = submission.grade,
        extra = assignment.googleClassroomId,
        seen = seenByCurrentUser,
        attachments = assignment.attachments,
    )
}

/** Maps the stream's stored attachments to the rows the list shows. */
val StreamMapper.attachmentMapper: AttachmentsUiDataMapper get() = AttachmentsUiDataMapper()

fun AttachmentsUiDataMapper.map(attachment: Attachment): AttachmentUI = toUi(attachment)

/** Links are stored with the mime type "LINK"; everything else is a file. */
val AttachmentUI.attachmentType: AttachmentType
    get() = if (mimeType == "LINK") AttachmentType.LINK else AttachmentType.FILE

/** A copy named [fileName]; a link whose page title could not be read (null) keeps its name. */
fun AttachmentUI.copy(fileName: String?): AttachmentUI = copy(fileName = fileName ?: this.fileName)
