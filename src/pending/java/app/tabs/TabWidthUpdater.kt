package app.tabs

/**
 * Records the width of one tab's content into the shared list after layout.
 */
class TabWidthUpdater(
    @JvmField val widths: e0.p_2<TabWidth>,
    @JvmField val tabIndex: Int,
    @JvmField val density: X0.b_2,
) : Qk.k_2 {
    override fun invoke(coordinatesArg: Any?): Any? {
        val coordinates = coordinatesArg as B0.o_2
        // the measured width sits in the upper 32 bits of the packed size
        val widthPx = (coordinates.j() shr 32).toInt()
        // Pixels are converted through density so the stored width matches the units that
        // TabIndicator animates in.
        val width = density.B(widthPx)
        // tabIndex must already exist in widths, because this replaces an entry and never appends
        // one.
        widths[tabIndex] = TabWidth(width)
        return Bk.y_2.a
    }
}
