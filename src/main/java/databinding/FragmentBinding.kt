/*
 * Wraps the views of R.layout.fragment in one object that feed screens hold instead of looking
 * views up themselves. Both inflate overloads end in bind; the two-argument overload is the
 * three-argument one with attachToParent false. bind fetches six children by id and rejects the
 * layout if any of them is absent. bind also works on a view that other code inflated.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/**
 * Binding of the feed screens' layout: a toolbar, a title, the notification permission prompt,
 * the empty image and a refreshable list.
 */
class FragmentBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val title: TextView,
    val permissionView: View,
    val emptyImage: ImageView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    /**
     * rootView is whatever view was passed to bind, kept as a plain View because its class is
     * never checked.
     */
    override fun getRoot(): View = rootView

    /** The toolbar as a plain view, for callers that cast it themselves. */
    val toolbarView: View get() = toolbar

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBinding {
            // Inflating with attachToParent false still lets parent supply layout params; the
            // explicit addView below attaches the view only when asked.
            val view = inflater.inflate(R.layout.fragment, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Inflated with the parent's layout params and not attached. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentBinding =
            inflate(inflater, parent, false)

        fun bind(view: View): FragmentBinding {
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            val permissionView = ViewBindings.findChildViewById<View>(view, R.id.permissionView)
            val emptyImage = ViewBindings.findChildViewById<ImageView>(view, R.id.emptyImage)
            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefreshLayout)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            // The six nulls are checked together and the message names no id, so the layout has to
            // be inspected to see which view is absent. Passing the check smart-casts all six to
            // non-null for the constructor call.
            if (toolbar == null || title == null || permissionView == null || emptyImage == null ||
                swipeRefreshLayout == null || recyclerView == null
            ) {
                throw NullPointerException("Missing required view in fragment")
            }
            return FragmentBinding(view, toolbar, title, permissionView, emptyImage, swipeRefreshLayout, recyclerView)
        }
    }
}
