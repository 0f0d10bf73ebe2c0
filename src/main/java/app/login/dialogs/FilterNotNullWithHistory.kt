package app.login.dialogs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The state's non-null values; a collector that starts late still gets the current one first,
 * since a StateFlow hands each new collector its value.
 */
internal fun <T : Any> StateFlow<T?>.filterNotNullWithHistory(): Flow<T> = filterNotNull()
