/*
 * Gson maps the assignment JSON onto these classes by their @SerializedName keys. Every field is
 * nullable with a null default, so any absent key stays null. @Keep preserves the classes and
 * fields under their names for reflection-based parsing. maxPoints and dueDate arrive as strings,
 * not numbers or dates.
 */
package com.branelor.assignments.provider.repository.models

import androidx.annotation.Keep
import com.branelor.rooms.classes.provider.repository.models.TeacherDTO
import com.branelor.submit.assignment.provider.repository.remote.api.models.AttachmentDTO
import com.google.gson.annotations.SerializedName

/** One assignment as v1/assignments/{assignment_id} returns it, with the student's own submission. */
@Keep
data class AssignmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("instructions") val instructions: String? = null,
    @SerializedName("maxPoints") val maxPoints: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("fileRequired") val fileRequired: Boolean? = null,
    @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
    @SerializedName("teacher") val teacher: TeacherDTO? = null,
    @SerializedName("submission") val submission: AssignmentSubmissionDTO? = null,
)

/**
 * The student's submission nested in an assignment; its attachments use the same AttachmentDTO as
 * the assignment's own files.
 */
@Keep
data class AssignmentSubmissionDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
)
