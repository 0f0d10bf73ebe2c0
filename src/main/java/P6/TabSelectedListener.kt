package P6

import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.tabs.TabLayout

/** Shows the list of the stream that the selected tab names. */
class TabSelectedListener(val kind: Int, val fragment: StreamsFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewModel.selectTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
