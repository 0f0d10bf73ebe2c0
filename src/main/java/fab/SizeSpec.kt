package fab

import android.view.ViewGroup

/** A size of an extended floating action button in one of its states: collapsed, extended, wrap or match parent. */
interface SizeSpec {
    fun resolveWidth(): Int

    fun resolveHeight(): Int

    fun getIconSpacing(): Int

    fun getIconMarginEnd(): Int

    fun createLayoutParams(): ViewGroup.LayoutParams
}
