/*
 * Inflates activity_rooms_forms_details and binds its nine required views by id. inflate looks up
 * each view in turn inside a run block. The first lookup that finds nothing leaves the block, and
 * the id variable, set just before each lookup, then names that view in the NullPointerException.
 * When all nine are found, the binding is returned from inside the block, so the throw runs only
 * when a view is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * Binding of activity_rooms_forms_details: the class form's toolbar, its description card, the
 * question list, the help link, submit and the progress bar.
 */
class ActivityRoomsFormsDetailsBinding(
    private val rootView: CoordinatorLayout,
    val toolbar: MaterialToolbar,
    val nestedScrollView: NestedScrollView,
    val card: MaterialCardView,
    val description: ExpandableTextView,
    val viewDetailsText: TextView,
    val recyclerView: RecyclerView,
    val helpText: TextView,
    val submitButton: MaterialButton,
    val progress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRoomsFormsDetailsBinding {
            // Passing the parent with attach set to false still lets the inflater build layout
            // params from it, without adding the view; the line below attaches it only on request.
            val view = inflater.inflate(R.layout.activity_rooms_forms_details, parent, false)
            if (attachToParent) parent?.addView(view)
            // Each assignment to id must come before its lookup; otherwise the exception would
            // name the wrong view.
            var id = R.id.toolbar
            run {
                // return@run leaves only the run block, skipping the remaining lookups and
                // reaching the throw.
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@run
                id = R.id.nestedScrollView
                val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
                id = R.id.card
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
                id = R.id.description
                val description = ViewBindings.findChildViewById<ExpandableTextView>(view, id) ?: return@run
                id = R.id.viewDetailsText
                val viewDetailsText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
                id = R.id.helpText
                val helpText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.submitButton
                val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.progress
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                // This return leaves inflate itself. The cast expects the layout's root to be a
                // CoordinatorLayout; any other root type throws ClassCastException.
                return ActivityRoomsFormsDetailsBinding(
                    view as CoordinatorLayout, toolbar, nestedScrollView, card, description, viewDetailsText,
                    recyclerView, helpText, submitButton, progress,
                )
            }
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
