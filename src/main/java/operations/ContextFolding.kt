package operations

import com.apollographql.apollo.api.ExecutionContext

/** Folds of an [ExecutionContext] over its elements. */
object ContextFolding {
    /** Adds each element to the accumulated context. */
    @JvmField
    val ACCUMULATE: (ExecutionContext, ExecutionContext.Element) -> ExecutionContext = { context, element -> context + element }
}
