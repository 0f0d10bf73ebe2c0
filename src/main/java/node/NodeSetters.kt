/*
 * Exposes the compose UI node constructor and setter lambdas, which the library keeps internal,
 * under short names so that code emitting a layout can hand them to the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

package node

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

// The layout node's constructor and setters a Layout emits with.
internal object NodeSetters {
    val factory get() = ComposeUiNode.Constructor
    val setPolicy get() = ComposeUiNode.SetMeasurePolicy
    val setLocals get() = ComposeUiNode.SetResolvedCompositionLocals
    val setKeyHash get() = ComposeUiNode.SetCompositeKeyHash
    val setModifier get() = ComposeUiNode.SetModifier
}
