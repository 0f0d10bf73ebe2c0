/*
 * Top-level aliases for the student notes screen's loading and loaded statuses.
 */
package overview

import app.student.notes.ViewStatus

val ViewStatusLoading = ViewStatus.Loading

val ViewStatusLoaded = ViewStatus.Loaded
