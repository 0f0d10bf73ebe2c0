@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package traversal

import androidx.compose.ui.input.nestedscroll.NestedScrollNode

/**
 * Compose's nested scroll parent lookup under the shrinker's name: the nearest attached ancestor
 * NestedScrollNode of [node], or null (NestedScrollNode.parentNestedScrollNode).
 */
fun findNestedScrollParent(node: Any?): Any? =
    NestedScrollNode::class.java.getMethod("getParentNestedScrollNode\$ui_release").invoke(node)
