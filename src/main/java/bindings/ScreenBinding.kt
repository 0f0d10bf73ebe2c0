package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a screen with a bar, a header, a pager and a pull-to-refresh layout. */
class ScreenBinding(
    private val rootView: View,
    val barView: View,
    val headerView: View,
    val pagerView: View,
    val refreshView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
