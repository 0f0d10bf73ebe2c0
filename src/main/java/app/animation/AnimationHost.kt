/*
 * Binds the sections menu layout. inflate builds the view tree unattached and hands it to bind,
 * which looks up by id the organization label, its toggle, both lists, the skip text and the two
 * buttons. Every view must be present: bind throws before constructing the binding if any lookup
 * comes back null.
 */
package app.animation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.branelor.app.R

/**
 * Binding of fragment_sections_menu: the organization label and its toggle, the organization and
 * section lists, the skip text and the back (fab1) and next (fab2) buttons.
 */
class AnimationHost(
    private val rootView: View,
    val textView1: TextView,
    val checkedText: CheckedTextView,
    val organizationRecyclerView: RecyclerView,
    val recyclerView: RecyclerView,
    val textView4: TextView,
    val fab1: FloatingActionButton,
    val fab2: FloatingActionButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnimationHost {
            // The root is added to the parent only when attachToParent is true; with a null parent
            // it is returned unattached.
            val root = inflater.inflate(R.layout.fragment_sections_menu, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind also works on a root that is already inflated. findChildViewById searches the
         * root's children, so an id on the root itself is not matched.
         */
        fun bind(root: View): AnimationHost {
            val textView1 = ViewBindings.findChildViewById<TextView>(root, R.id.sectionsMenuOrganization)
            val checkedText = ViewBindings.findChildViewById<CheckedTextView>(root, R.id.sectionsMenuOrganizationToggle)
            val organizations = ViewBindings.findChildViewById<RecyclerView>(root, R.id.sectionsMenuOrganizations)
            val sections = ViewBindings.findChildViewById<RecyclerView>(root, R.id.sectionsMenuSections)
            val textView4 = ViewBindings.findChildViewById<TextView>(root, R.id.sectionsMenuSkip)
            val fab1 = ViewBindings.findChildViewById<FloatingActionButton>(root, R.id.sectionsMenuBack)
            val fab2 = ViewBindings.findChildViewById<FloatingActionButton>(root, R.id.sectionsMenuNext)
            // All seven lookups are checked in one condition, so the message does not say which id
            // was missing.
            if (textView1 == null || checkedText == null || organizations == null || sections == null ||
                textView4 == null || fab1 == null || fab2 == null
            ) {
                throw NullPointerException("Missing required view in fragment_sections_menu")
            }
            // organizations and sections fill organizationRecyclerView and recyclerView in that
            // order; swapping them would bind each list to the other's view.
            return AnimationHost(root, textView1, checkedText, organizations, sections, textView4, fab1, fab2)
        }
    }
}
