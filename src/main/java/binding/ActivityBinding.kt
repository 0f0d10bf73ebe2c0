package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the rooms form details screen: its scroll view, question list and progress overlay. */
class ActivityBinding(
    val rootView: View,
    val scrollView: View,
    val recyclerView: View,
    val progressIndicatorContainer: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
