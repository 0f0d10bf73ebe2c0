/*
 * Gives typed access to the student overview layout, from the refresh layout and progress view
 * down to the item list and the empty state. inflate creates the tree and passes it to bind, which
 * finds each child by id and builds the binding. Both are static so Java callers can use them
 * directly.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.branelor.app.R

/** Binding of the student overview screen: the student's avatar, name and points, and their items. */
class StudentOverviewBinding(
    private val rootView: View,
    val swipeRefresh: SwipeRefreshLayout,
    val progress: View,
    val clContent: View,
    val ivAvatar: ImageView,
    val tvName: TextView,
    val tvCount: TextView,
    val cvItems: View,
    val rvItems: RecyclerView,
    val clEmpty: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates unattached and only then adds the root to parent when asked. With a null
         * parent, nothing is added even if attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StudentOverviewBinding =
            bind(inflater.inflate(R.layout.fragment_student_overview, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * findViewById searches the given view and all its descendants, so each id may sit at any
         * depth under the root.
         */
        @JvmStatic
        fun bind(view: View) = StudentOverviewBinding(
            view,
            view.findViewById(R.id.swipeRefresh),
            view.findViewById(R.id.progress),
            view.findViewById(R.id.clContent),
            view.findViewById(R.id.ivAvatar),
            view.findViewById(R.id.tvName),
            view.findViewById(R.id.tvCount),
            view.findViewById(R.id.cvItems),
            view.findViewById(R.id.rvItems),
            view.findViewById(R.id.clEmpty),
        )
    }
}
