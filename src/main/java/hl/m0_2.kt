package hl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * kotlinx.coroutines.flow's operators (the FlowKt facade) under the shrinker's name, which Kotlin
 * code can't name as a class: the one member the sign-in calls, forwarding to the real operator.
 */
object m0_2 {
    @JvmStatic
    fun <T, R> B(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)
}
