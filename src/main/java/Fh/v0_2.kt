package Fh

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

/** Compose UI's DrawModifierNode.invalidateDraw, as the shrunk code calls it. */
object v0_2 {
    fun H(node: DrawModifierNode) = node.invalidateDraw()
}
