package com.branelor.rooms.streams.provider.domain.models

import com.branelor.attachments.provider.domain.models.Attachment

/** A class stream item's message as the classwork list reads it; only assignments are listed. */
sealed class StreamMessage {

    /**
     * An assignment; [name] is its translated title, [extra] its Google Classroom id, [seen]
     * whether the current user has opened it.
     */
    data class StreamAssignment(
        val id: String,
        val title: String,
        val name: String,
        val instructions: String,
        val dueDate: String,
        val status: AssignmentStatus,
        val points: String,
        val grade: String,
        val extra: String,
        val seen: Boolean,
        val attachments: List<Attachment>,
    ) : StreamMessage()

    /** Announcements and posts, which the classwork list leaves out. */
    object Other : StreamMessage()
}

/** The student's submission to an assignment in [term]; [date] is when it was turned in. */
data class AssignmentStatus(
    val term: String,
    val needsReview: Boolean,
    val reviewed: Boolean,
    val date: String,
)
