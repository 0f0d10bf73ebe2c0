package app.stream

import com.branelor.attachments.provider.domain.models.Attachment

/** The parsed message of a stream item: an announcement or an assignment. */
sealed class StreamMessage {
    abstract val id: String
    abstract val termId: String
    abstract val classId: String
    abstract val state: String
    abstract val links: List<String>
    abstract val districtId: String
    abstract val createdAt: String
    abstract val scheduledAt: String
    abstract val updatedAt: String
    abstract val deletedAt: String
    abstract val attachments: List<Attachment>
}
