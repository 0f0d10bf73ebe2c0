/*
 * Inflates R.layout.item_notification and keeps its expandable message text and its date, throwing
 * when either is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R
import com.branelor.core.ui.customviews.ExpandableTextView

/** Binding of item_notification: the notification's text and its date. */
class ItemNotificationBinding(
    private val rootView: View,
    val message: ExpandableTextView,
    val date: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationBinding {
            val view = inflater.inflate(R.layout.item_notification, parent, false)
            // A null parent skips attachment even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // The view at R.id.message is taken as ExpandableTextView, so a view of another class
            // there throws a ClassCastException at this assignment.
            val message = ViewBindings.findChildViewById<ExpandableTextView>(view, R.id.message)
            val date = ViewBindings.findChildViewById<TextView>(view, R.id.date)
            // Both lookups run before this single check.
            if (message == null || date == null) {
                throw NullPointerException("Missing required view in item_notification")
            }
            return ItemNotificationBinding(view, message, date)
        }
    }
}
