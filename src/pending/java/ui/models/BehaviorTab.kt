package ui.models

import tabs.TabContent

/**
 * Title is an Int, so it holds an id such as a string resource rather than text.
 */
data class BehaviorTab(
    val title: Int,
    val content: TabContent
)
