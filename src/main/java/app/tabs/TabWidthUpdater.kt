package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
/**
 * Records the width of one tab's content into the shared list after layout.
 */
class TabWidthUpdater(
    @JvmField val widths: SnapshotStateList<Dp>,
    @JvmField val tabIndex: Int,
    @JvmField val density: Density,
) : Function1<Any?, Any?> {
    override fun invoke(coordinatesArg: Any?): Any? {
        val coordinates = coordinatesArg as androidx.compose.ui.layout.LayoutCoordinates
        // the measured width sits in the upper 32 bits of the packed size
        val widthPx = coordinates.size.width
        // Pixels are converted through density so the stored width matches the units that
        // TabIndicator animates in.
        val width = with(density) { widthPx.toDp() }
        // tabIndex must already exist in widths, because this replaces an entry and never appends
        // one.
        widths[tabIndex] = width
        return Unit
    }
}
