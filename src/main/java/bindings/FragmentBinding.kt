package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a screen with six bound views; which view each slot holds depends on the screen, so
 * callers cast the slot they read. [variant] records which screen built it.
 */
class FragmentBinding(
    private val rootView: View,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val fourthView: View,
    val fifthView: View,
    val sixthView: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
