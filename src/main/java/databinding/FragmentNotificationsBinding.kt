/*
 * Inflates R.layout.fragment_notifications and exposes its list, empty text and icon, throwing if
 * any of the three is absent. The root itself is stored untyped, and only its children are looked
 * up.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of fragment_notifications: the notification list, its empty text and the staff-only icon. */
class FragmentNotificationsBinding(
    private val rootView: View,
    val contentView: RecyclerView,
    val emptyView: TextView,
    val ivGoogleAttribution: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding {
            // Here parent, when given, only supplies layout params; attachment happens on the next
            // line.
            val view = inflater.inflate(R.layout.fragment_notifications, parent, false)
            if (attachToParent) parent?.addView(view)
            val contentView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.contentView)
            val emptyView = ViewBindings.findChildViewById<TextView>(view, R.id.emptyView)
            val ivGoogleAttribution = ViewBindings.findChildViewById<ImageView>(view, R.id.ivGoogleAttribution)
            // One combined check, which also smart-casts the three lookups to non-null for the
            // constructor. Its message does not name the missing view.
            if (contentView == null || emptyView == null || ivGoogleAttribution == null) {
                throw NullPointerException("Missing required view in fragment_notifications")
            }
            return FragmentNotificationsBinding(view, contentView, emptyView, ivGoogleAttribution)
        }
    }
}
