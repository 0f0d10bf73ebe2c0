package chat.local

import kotlinx.coroutines.flow.flowOf

/** Turns the local store's current-ward state into the flow of the selected ward id (null: none). */
class WardIdTransform(private val localStore: Any?, private val completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(wardId: Any?): Any? = flowOf(wardId as String?)
}
