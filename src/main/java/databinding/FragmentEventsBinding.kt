/*
 * Binds R.layout.fragment_events, whose root must be a CoordinatorLayout holding the app bar,
 * toolbar, calendar, refresh layout and events list. inflate defers to bind, which looks the five
 * children up by id and fails on the first one that is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.branelor.calendar.ui.CalendarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** Binding of fragment_events: the app bar with the toolbar and the month calendar, and the refreshable events list. */
class FragmentEventsBinding(
    private val rootView: CoordinatorLayout,
    val appBar: AppBarLayout,
    val toolbar: MaterialToolbar,
    val calendar: CalendarView,
    val swipeRefresh: SwipeRefreshLayout,
    val rvEventsList: RecyclerView,
) : ViewBinding {
    /**
     * Overrides getRoot with the narrower CoordinatorLayout return type, so callers get the
     * coordinator without casting.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEventsBinding {
            val view = inflater.inflate(R.layout.fragment_events, parent, false)
            // A null parent makes this a no-op, leaving the view detached even when attachToParent
            // is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): FragmentEventsBinding {
            // Throws a NullPointerException naming the missing resource. The type parameter comes
            // from the matching constructor parameter, and the root cast runs before the first
            // lookup.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentEventsBinding(
                view as CoordinatorLayout,
                find(R.id.appBar),
                find(R.id.toolbar),
                find(R.id.calendar),
                find(R.id.swipeRefresh),
                find(R.id.rvEventsList),
            )
        }
    }
}
