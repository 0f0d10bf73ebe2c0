/*
 * Inflates the expandable attachment list straight into its parent and binds the list and footer
 * found there; the parent itself serves as the root.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.app.R

/** Binding of the expandable attachment list, merged into its parent: the list and the "+N more" footer. */
class ExpandableAttachmentListBinding(
    private val parent: ViewGroup,
    val secondary: RecyclerView,
    val tertiary: TextView,
) : ViewBinding {
    override fun getRoot(): View = parent

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ExpandableAttachmentListBinding {
            // With a non-null parent, this inflate call attaches the layout's views to it.
            inflater.inflate(R.layout.view_expandable_attachment_list, parent)
            // Lookups search the whole parent and return the first view with each id.
            return ExpandableAttachmentListBinding(
                parent,
                parent.findViewById(R.id.expandable_attachments),
                parent.findViewById(R.id.expandable_attachments_more),
            )
        }
    }
}
