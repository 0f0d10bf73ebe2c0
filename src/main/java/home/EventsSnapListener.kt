/*
 * When the events strip comes to rest, this finds the card the snap helper aligned and selects the
 * tab at that adapter position, so tab index and card position must match.
 */
package home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.branelor.media.home.ui.HomeFragment

/** Moves the home events' page dots to the card the strip settled on. */
class EventsSnapListener(
    private val snapHelper: SnapHelper,
    private val fragment: HomeFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a resting list has a final snap target.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        // If the binding is gone or the position has no tab, nothing is selected.
        fragment.binding?.tabLayout?.getTabAt(position)?.select()
    }
}
