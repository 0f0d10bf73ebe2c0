package flow

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow: readers can observe it but not set it. */
class ReadOnlyState<T>(private val state: StateFlow<T>) : StateFlow<T> by state
