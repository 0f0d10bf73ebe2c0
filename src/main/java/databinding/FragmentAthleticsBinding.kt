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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** Binding of fragment_athletics: the school and section titles, the score list with its empty text and the filters button. */
class FragmentAthleticsBinding(
    private val rootView: CoordinatorLayout,
    val coordinator: CoordinatorLayout,
    val schoolName: TextView,
    val sectionTitle: TextView,
    val emptyText: TextView,
    val recyclerView: RecyclerView,
    val fabOpenFilters: ExtendedFloatingActionButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAthleticsBinding {
            val view = inflater.inflate(R.layout.fragment_athletics, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): FragmentAthleticsBinding {
            val root = view as CoordinatorLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentAthleticsBinding(
                root,
                root,
                find(R.id.schoolName),
                find(R.id.sectionTitle),
                find(R.id.emptyText),
                find(R.id.recyclerView),
                find(R.id.fabOpenFilters),
            )
        }
    }
}
