package app.chat.messages

import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment

/** A filter sheet closed with no filter chosen: `kind` picks the screen (20 dining, 23 live feed, else events) whose filter is cleared. */
class NullaryAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            20 -> (target as DiningFragment).viewModel.selectFilter(null)
            23 -> (target as LiveFeedFragment).viewModel.selectItem(null)
            else -> (target as EventsFragment).viewModel.selectEvent(null)
        }
    }
}
