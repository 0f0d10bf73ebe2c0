package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.parcelize.Parcelize

/**
 * An assignment as shown on the assignment screens; dueAt is the due label, dueDate the raw due
 * date and dueDateFormatted/dueTimeFormatted its display parts.
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val title: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val description: String = "",
    val instructions: String = "",
    val points: String = "",
    val tags: List<String> = emptyList(),
    val attachments: List<AttachmentUI> = emptyList(),
    val links: List<String> = emptyList(),
    val classId: String = "",
    val className: String = "",
    val settings: String = "",
    val status: String = "",
    val dueAt: String = "",
    val dueDateFormatted: String = "",
    val dueTimeFormatted: String = "",
    val dueDate: String = "",
    val localDueDate: String = "",
    val position: Int = 0,
    val postedDate: String = "",
    val startDate: String = "",
    val startTime: String = "",
    val gradingType: String = "",
    val submittable: Boolean = false,
    val submission: SubmissionUI = SubmissionUI(),
    val frameAttachments: List<AttachmentUI> = emptyList(),
    val classroomCourseId: String = "",
    val fileRequired: Boolean = false,
) : Parcelable {
    /** Due date and time as one label, e.g. "May 3 10:00". */
    val formattedDueDate: String get() = "$dueDateFormatted $dueTimeFormatted".trim()

    val formattedCreateDate: String get() = postedDate
}
