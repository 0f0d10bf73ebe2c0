package app.canvas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills the whole canvas with one color given as a packed Long.
 */
class CanvasColorDrawer(val color: Long) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // Throws ClassCastException if the receiver is not a DrawScope.
        (scope as DrawScope).drawRect(Color(color.toULong()))
        return Unit
    }
}
