package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a list screen whose chip shows the item count. */
class ListScreenBinding(
    private val rootView: View,
    val chipView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
