package app.stream

import com.branelor.attachments.provider.domain.models.Attachment

/** An assignment posted to the class stream, with the current student's submission. */
data class FileUploadQuestion(
    override val id: String,
    override val termId: String,
    override val classId: String,
    override val state: String,
    override val links: List<String>,
    override val districtId: String,
    override val createdAt: String,
    override val scheduledAt: String,
    override val updatedAt: String,
    override val deletedAt: String,
    override val attachments: List<Attachment>,
    val dueDate: String,
    val fileRequired: Boolean,
    val instructions: String,
    val maxPoints: String,
    val title: String,
    val submission: MultipleOptionQuestion,
    val submissionsCount: Int,
    val isTranslated: Boolean,
    val googleClassroomId: String,
    val alternateLink: String,
) : StreamMessage()
