package ui.models

import androidx.fragment.app.Fragment as TabContent

/**
 * Title is an Int, so it holds an id such as a string resource rather than text.
 */
data class BehaviorTab(
    val title: Int,
    val content: TabContent
)
