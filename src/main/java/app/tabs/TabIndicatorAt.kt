package app.tabs

import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults

/**
 * Draws the default indicator at the tab at index. The index must be within tabPositions,
 * otherwise the list lookup throws.
 */
class TabIndicatorAt(@JvmField val index: Int) : Qk.o_2 {
    override fun invoke(positionsArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val tabPositions = positionsArg as List<*>
        val composer = composerArg as U.p_2
        val defaults = TabRowDefaults
        val position = tabPositions[index] as TabPosition
        val modifier = g0.i_2.b
        // The 0.0f and 0L values with default mask 6 let the callee pick its own height and color.
        defaults.a(modifier.tabIndicatorOffset(position), 0.0f, 0L, composer, 0, 6)
        return Unit
    }
}
