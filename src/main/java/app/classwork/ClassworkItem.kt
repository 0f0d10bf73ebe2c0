package app.classwork

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Calendar

/**
 * One assignment of the classwork list. [name] is the translated title, [extra] the Google
 * Classroom id (empty for rooms assignments).
 */
data class ClassworkItem(
    val id: String,
    val title: String,
    val name: String,
    val attachments: List<AttachmentUI>,
    val instructions: String,
    val dueDate: Calendar,
    val isPast: Boolean,
    val statusInfo: StatusInfo,
    val points: String,
    val grade: String,
    val extra: String,
    val seen: Boolean,
)
