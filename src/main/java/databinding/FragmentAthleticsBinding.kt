/*
 * Holds direct references to the views of the athletics screen so callers avoid repeated lookups
 * by id. inflate reads R.layout.fragment_athletics and hands the result to bind. bind casts the
 * root to CoordinatorLayout and fetches twelve required children by id, throwing as soon as one is
 * absent. bind can also be used on its own for a view inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.branelor.calendar.ui.CalendarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** Binding of fragment_athletics: the app bar with its toolbar and calendar, the school and section titles, the score list (pull to refresh) with its empty and error texts, and the filters button. */
class FragmentAthleticsBinding(
    private val rootView: CoordinatorLayout,
    val coordinator: CoordinatorLayout,
    val schoolName: TextView,
    val sectionTitle: TextView,
    val emptyText: TextView,
    val recyclerView: RecyclerView,
    val fabOpenFilters: ExtendedFloatingActionButton,
    val appBar: AppBarLayout,
    val toolbar: MaterialToolbar,
    val calendarView: CalendarView,
    val swipeRefresh: SwipeRefreshLayout,
    val loadingMediaError: TextView,
    val noContentMediaError: TextView,
) : ViewBinding {
    /**
     * The same CoordinatorLayout is also exposed as coordinator, because bind passes the root for
     * both parameters.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAthleticsBinding {
            // Inflating with attachToParent false still lets parent supply layout params for the
            // root. Attachment then happens only on the next line, and a null parent leaves the
            // view detached even when attachToParent is true.
            val view = inflater.inflate(R.layout.fragment_athletics, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): FragmentAthleticsBinding {
            // A layout whose root is not a CoordinatorLayout fails here with a ClassCastException,
            // before any child is looked up.
            val root = view as CoordinatorLayout
            // Looks id up among the descendants of view and throws a NullPointerException naming
            // the resource when it is absent. T is inferred from the constructor parameter each
            // call feeds, so a view of the wrong class fails with a ClassCastException at that
            // argument instead.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are evaluated left to right, so when several views are missing, the first
            // in parameter order is the one reported (schoolName before sectionTitle).
            return FragmentAthleticsBinding(
                root,
                root,
                find(R.id.schoolName),
                find(R.id.sectionTitle),
                find(R.id.emptyText),
                find(R.id.recyclerView),
                find(R.id.fabOpenFilters),
                find(R.id.appBar),
                find(R.id.toolbar),
                find(R.id.calendarView),
                find(R.id.swipeRefresh),
                find(R.id.loadingMediaError),
                find(R.id.noContentMediaError),
            )
        }
    }
}
