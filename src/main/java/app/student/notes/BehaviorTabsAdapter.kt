package app.student.notes

import ui.models.BehaviorTab as BehaviorTabItem
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BehaviorTabsAdapter(
    fragment: Fragment,
    tabs: ArrayList<BehaviorTabItem>
) : FragmentStateAdapter(fragment) {

    /**
     * The list is exposed read-only. The page count and content for each position both come from
     * it, so positions must stay in range of tabs.
     */
    val tabs: List<BehaviorTabItem> = tabs

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].content
}
