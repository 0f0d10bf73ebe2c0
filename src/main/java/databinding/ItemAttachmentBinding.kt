/*
 * Inflates R.layout.item_attachment and keeps its icon and name views, rejecting the layout if
 * either is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of item_attachment: the file's type icon or thumbnail and its name. */
class ItemAttachmentBinding(
    private val rootView: View,
    val ivFileType: ImageView,
    val tvFileName: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAttachmentBinding {
            // Inflating against parent with false uses parent only for layout params.
            val view = inflater.inflate(R.layout.item_attachment, parent, false)
            // When requested, attachment happens before the lookups, so a failed check leaves the
            // view in parent.
            if (attachToParent) parent?.addView(view)
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFileType)
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileName)
            // Passing this check smart-casts icon and name to non-null for the constructor.
            if (icon == null || name == null) {
                throw NullPointerException("Missing required view in item_attachment")
            }
            return ItemAttachmentBinding(view, icon, name)
        }
    }
}
