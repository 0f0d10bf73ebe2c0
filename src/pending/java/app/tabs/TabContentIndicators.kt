package app.tabs

import androidx.compose.material3.TabPosition

/**
 * Animates the indicator to the tab at index, using that tab's measured content width. Both lists
 * must hold an entry at index.
 */
class TabContentIndicators(@JvmField val index: Int) : Qk.p_2 {
    override fun invoke(positionsArg: Any?, contentsArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val positions = positionsArg as List<*>
        val contents = contentsArg as List<*>
        val composer = composerArg as U.p_2
        TabRowLayout.TabIndicator(
            positions[index] as TabPosition,
            (contents[index] as TabWidth).width,
            null,
            null,
            composer,
            24576,
        )
        return Unit
    }
}
