/*
 * A plain announcement in a class stream: the common StreamMessage fields, such as ids, state,
 * timestamps and attachments, plus the announcement's body text and its Google Classroom id.
 */
package app.stream

import com.branelor.attachments.provider.domain.models.Attachment

data class StreamAnnouncement(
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
    val body: String,
    val googleClassroomId: String,
) : StreamMessage()
