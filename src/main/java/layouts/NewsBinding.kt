/*
 * Binds an already-inflated news view by finding its toolbar, pull-to-refresh layout and list in
 * that order. The first absent view stops the lookup and is named in the exception.
 */
package layouts

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.media.news.R

/** Binding of the news screen: its toolbar with the filter item and the pull-to-refresh list. */
class NewsBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): NewsBinding {
            // Holds the id being looked up, so the throw below reports the one that failed.
            var id = R.id.toolbar
            run {
                // A missing toolbar jumps straight to the throw, with id still R.id.toolbar.
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
                id = R.id.swipeRefresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
                // Returning from bind here is the only way past the throw.
                return NewsBinding(view, toolbar, swipeRefresh, recyclerView)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
