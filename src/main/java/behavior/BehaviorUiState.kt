package behavior

/** What a behaviour screen (activity log, student notes) shows: its status, the records or notes, and whether loading them failed. */
data class BehaviorUiState(
    val viewStatus: ViewStatus = LoadingStatus,
    val records: List<Any> = emptyList(),
    val notes: List<Any> = emptyList(),
    val hasError: Boolean = false
)
