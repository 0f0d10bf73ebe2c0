/*
 * Gives the two shapes that a stream item's raw message JSON is parsed into, chosen by
 * StreamDTO.streamType because StreamDTO keeps message as a JsonElement. Announcements and
 * assignments share the id, term, class, district, state, date, link and attachment keys. Only an
 * assignment has a title, due date, points and submissions. Every field defaults to null, so a key
 * missing from the JSON leaves that field null.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The message of a stream item, by its stream type. */
sealed class StreamMessageDTO {

    /**
     * An announcement's text is in body. googleClassroomId stays null when the key is absent. The
     * scheduledAt, updatedAt and deletedAt dates are kept as plain strings, not parsed.
     */
    @Keep
    data class StreamAnnouncementDTO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("termId") val termId: String? = null,
        @SerializedName("classId") val classId: String? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("links") val links: List<String>? = null,
        @SerializedName("districtId") val districtId: String? = null,
        @SerializedName("createdAt") val createdAt: String? = null,
        @SerializedName("scheduledAt") val scheduledAt: String? = null,
        @SerializedName("updatedAt") val updatedAt: String? = null,
        @SerializedName("deletedAt") val deletedAt: String? = null,
        @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
        @SerializedName("body") val body: String? = null,
        @SerializedName("googleClassroomId") val googleClassroomId: String? = null
    ) : StreamMessageDTO()

    /**
     * maxPoints arrives as a string, not a number. The list submissions and the single submission
     * are read from separate keys, and either one may be absent and so null. alternateLink is read
     * as sent.
     */
    @Keep
    data class StreamAssignmentDTO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("termId") val termId: String? = null,
        @SerializedName("classId") val classId: String? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("links") val links: List<String>? = null,
        @SerializedName("districtId") val districtId: String? = null,
        @SerializedName("createdAt") val createdAt: String? = null,
        @SerializedName("scheduledAt") val scheduledAt: String? = null,
        @SerializedName("updatedAt") val updatedAt: String? = null,
        @SerializedName("deletedAt") val deletedAt: String? = null,
        @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
        @SerializedName("dueDate") val dueDate: String? = null,
        @SerializedName("fileRequired") val fileRequired: Boolean? = null,
        @SerializedName("instructions") val instructions: String? = null,
        @SerializedName("maxPoints") val maxPoints: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("submissions") val submissions: List<SubmissionDTO>? = null,
        @SerializedName("submission") val submission: SubmissionDTO? = null,
        @SerializedName("googleClassroomId") val googleClassroomId: String? = null,
        @SerializedName("alternateLink") val alternateLink: String? = null
    ) : StreamMessageDTO()

    /** A student's submission to an assignment. */
    @Keep
    data class SubmissionDTO(
        @SerializedName("arn") val arn: String? = null,
        @SerializedName("reviewed") val reviewed: Boolean? = null,
        @SerializedName("turnedIn") val turnedIn: Boolean? = null,
        @SerializedName("grade") val grade: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("turnedInAt") val turnedInAt: String? = null
    )
}
