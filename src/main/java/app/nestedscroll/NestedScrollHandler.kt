@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.nestedscroll

import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import traversal.findNestedScrollParent

class NestedScrollHandler {
    var nestedScrollNode: NestedScrollNode? = null

    var scope: CoroutineScope? = null

    /**
     * Reads scope at call time, so assignments to scope made after construction are still seen.
     */
    var scopeProvider: () -> CoroutineScope? = { scope }

    /**
     * Throws when the provider yields null. The default provider reads scope, so scope must be set
     * before this is called.
     */
    fun requireScope(): CoroutineScope {
        return scopeProvider()
            ?: error(
                "in order to access nested coroutine scope you need to attach dispatcher to the " +
                        "`Modifier.nestedScroll` first."
            )
    }

    /**
     * Returns Velocity.Zero when there is no node, the node is detached, or no parent is found.
     */
    suspend fun dispatchPreFling(available: Long): Velocity {
        val node = nestedScrollNode
        // Only an attached node can reach its nested scroll parent
        val parent = if (node != null && node.isAttached) findNestedScrollParent(node) as NestedScrollNode? else null
        return parent?.onPreFling(available) ?: Velocity.Zero
    }

    /**
     * Uses the same fallbacks as dispatchPreFling, and the parent receives both consumed and
     * available.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): Velocity {
        val node = nestedScrollNode
        val parent = if (node != null && node.isAttached) findNestedScrollParent(node) as NestedScrollNode? else null
        return parent?.onPostFling(consumed, available)
            ?: Velocity.Zero
    }
}
