@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scope

import contexts.ContextCombiner
import contexts.ContextElement
import contexts.ContextKey
import contexts.EmptyContext
import contexts.ScopedContext
import cursor.CursorUtil
import dispatch.TaskDispatcher
import dispatch.TaskScope
import forms.FormMapper
import functions.FoldOperation
import scopes.ContextScope

/**
 * Context element that carries a task scope, so it can be combined into and looked up from a
 * scoped context like any other element.
 */
class ScopeContextElement(
    dispatcher: TaskDispatcher,
    coroutineScope: ContextScope,
) : ContextElement {
    val scope: TaskScope = coroutineScope

    override val key: ContextKey
        get() = KEY

    override fun plus(context: ScopedContext): ScopedContext {
        // Adding the empty context is a no-op; otherwise the other context's elements are folded
        // onto this one.
        return if (context === EmptyContext.INSTANCE) this else context.fold(this, ContextCombiner.PLUS)
    }

    override fun minusKey(key: ContextKey): ScopedContext {
        return CursorUtil.minusKeyFor(this, key)
    }

    override fun get(key: ContextKey): ContextElement? {
        return CursorUtil.getElement(this, key)
    }

    /**
     * A single element folds just itself, so the operation runs exactly once.
     */
    override fun <R> fold(initial: R, operation: FoldOperation<R, ContextElement, R>): R {
        return operation.invoke(initial, this)
    }

    companion object {
        @JvmField
        val KEY = FormMapper(6)
    }
}
