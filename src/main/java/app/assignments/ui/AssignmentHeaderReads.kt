package app.assignments.ui

import app.assignments.model.SubmissionInfo
import app.assignments.model.SubmissionStatus
import app.login.dialogs.AppUtils
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import headers.HeaderItem
import java.util.Calendar

/** A row's "download all" action, which the attachment list button also runs. */
val ClassworkAdapter.attachmentsClick: (List<AttachmentUI>) -> Unit get() = downloadAll

/** Non-empty for a Google Classroom assignment, which opens in the Classroom preview. */
val HeaderItem.classroomUrl: String get() = googleClassroomId

val HeaderItem.classroomCourseId: String get() = googleClassroomId

val HeaderItem.description: String get() = instructions

val HeaderItem.label: String get() = title

/** Links reach the list as LINK attachments, so no separate link texts are left. */
val HeaderItem.links: List<String> get() = emptyList()

val HeaderItem.submission: SubmissionInfo get() = submissionInfo

fun HeaderItem.isSubmitted(): Boolean = submissionInfo.status == SubmissionStatus.SUBMITTED

/** The ISO due date text in the date pattern; empty when it does not parse. */
fun AppUtils.formatCalendarWithPattern(isoDate: String): String =
    isoCalendar(isoDate)?.let { formatCalendarWithPattern(it) }.orEmpty()

/** The ISO due date text in the time pattern; empty when it does not parse. */
fun AppUtils.formatCalendarIso(isoDate: String): String =
    isoCalendar(isoDate)?.let { formatCalendarIso(it) }.orEmpty()

private fun isoCalendar(isoDate: String): Calendar? =
    AppUtils.parseUtcDate(isoDate.ifEmpty { null })?.let { date -> Calendar.getInstance().apply { time = date } }

/**
 * The Classroom preview's assignment from a classwork row: the formatted due date and time, the
 * description shown as the instructions, and the label as the title.
 */
fun AssignmentUI(
    dueDate: String,
    localDueDate: String,
    assignmentDescription: String,
    assignmentLabel: String,
    attachments: List<AttachmentUI>,
    classroomCourseId: String,
) = AssignmentUI(
    title = assignmentLabel,
    description = assignmentDescription,
    instructions = assignmentDescription,
    attachments = attachments,
    dueDate = dueDate,
    dueDateFormatted = dueDate,
    localDueDate = localDueDate,
    dueTimeFormatted = localDueDate,
    classroomCourseId = classroomCourseId,
)
