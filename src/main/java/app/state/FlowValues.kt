package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

// Drops the nulls a source emits while its value is not known yet
fun <T : Any> Flow<T?>.filterNotNullValues(): Flow<T> = filterNotNull()
