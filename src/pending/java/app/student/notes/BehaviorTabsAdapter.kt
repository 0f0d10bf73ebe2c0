package app.student.notes

import ui.models.BehaviorTabItem

class BehaviorTabsAdapter(
    fragment: X1.s_2,
    tabs: ArrayList<BehaviorTabItem>
) : T3.e_2(fragment) {

    /**
     * The list is exposed read-only. The page count and content for each position both come from
     * it, so positions must stay in range of tabs.
     */
    val tabs: List<BehaviorTabItem> = tabs

    override fun a() = tabs.size

    override fun u(position: Int): X1.s_2 = tabs[position].content
}
