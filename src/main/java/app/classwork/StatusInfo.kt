package app.classwork

import java.util.Calendar

/** The submission state of an assignment in [term], and when it last changed. */
data class StatusInfo(
    val term: String,
    val state: SubmitState,
    val date: Calendar,
)
