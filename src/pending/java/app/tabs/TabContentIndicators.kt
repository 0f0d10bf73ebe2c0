package app.tabs

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

/**
 * Animates the indicator to the tab at index, using that tab's measured content width. Both lists
 * must hold an entry at index.
 */
class TabContentIndicators(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(positionsArg: Any?, contentsArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val positions = positionsArg as List<*>
        val contents = contentsArg as List<*>
        val composer = composerArg as Composer
        TabRowLayout.TabIndicator(
            positions[index] as TabPosition,
            (contents[index] as Dp).value,
            null,
            null,
            composer,
            24576,
        )
        return Unit
    }
}
