package homeviews

import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/** Binding of the home screen's outer layout: the pull-to-refresh layout and the header image. */
class FragmentHomeBinding(
    private val rootView: View,
    val swipeRefresh: SwipeRefreshLayout,
    val headerImage: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
