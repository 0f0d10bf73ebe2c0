package app.livefeed

import com.branelor.media.livefeed.ui.LiveFeedFragment

/** The live feed filter sheet's choice: the option with the chosen id becomes the selection. */
class LiveFeedFilterCallback(
    private val fragment: LiveFeedFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        fragment.viewModel.selectItem(id)
    }
}
