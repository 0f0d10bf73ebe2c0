package app.canvas

import core.UnitResult
import drawing.CanvasScope
import functions.BottomSheetProvider

/**
 * Fills the whole canvas with one color given as a packed Long.
 */
class CanvasColorDrawer(val color: Long) : BottomSheetProvider {
    override fun invoke(scope: Any?): Any? {
        // Throws ClassCastException if the receiver is not a CanvasScope.
        CanvasScope.drawFill(scope as CanvasScope, color, 0.0f, 0L, null, 126)
        return UnitResult.INSTANCE
    }
}
