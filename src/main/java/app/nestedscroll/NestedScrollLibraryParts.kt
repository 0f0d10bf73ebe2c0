@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.nestedscroll

import androidx.compose.ui.unit.Velocity

/*
 * Compose's NestedScrollDispatcher (NestedScrollHandler) as the shrinker left it: the node it
 * dispatches through, and the node's fling calls with the velocity as its packed Long.
 */
typealias NestedScrollNode = androidx.compose.ui.input.nestedscroll.NestedScrollNode

suspend fun NestedScrollNode.onPreFling(available: Long): Velocity = onPreFling(Velocity(available))

suspend fun NestedScrollNode.onPostFling(consumed: Long, available: Long): Velocity =
    onPostFling(Velocity(consumed), Velocity(available))
