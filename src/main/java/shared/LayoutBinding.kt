package shared

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a settings row with its summary text. */
class LayoutBinding(
    private val rootView: View,
    val summaryView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
