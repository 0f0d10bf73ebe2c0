package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A student's submission to an assignment as shown on screen; the dates come formatted for display.
 */
@Keep
@Parcelize
data class SubmissionUI(
    val id: String = "",
    val studentId: String = "",
    val assignmentId: String = "",
    val grade: String = "",
    val late: Boolean = false,
    val completed: Boolean = false,
    val feedback: String = "",
    val score: String = "",
    val status: String = "",
    val createdAt: String = "",
    val turnedInLabel: String = "",
    val submittedDate: String = "",
    val submittedTime: String = "",
    val submittedAt: String = "",
    val updatedAt: String = "",
    val content: ContentUI = ContentUI(),
    val avatarUrl: String = "",
    val fullName: String = "",
) : Parcelable {
    /** A reviewed submission is final: it can no longer be cancelled or resubmitted. */
    val reviewed: Boolean get() = status.endsWith("REVIEWED", ignoreCase = true)
}
