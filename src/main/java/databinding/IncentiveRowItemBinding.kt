/*
 * Inflates R.layout.incentive_row_item and holds its title, points and time texts, throwing a
 * NullPointerException when any of the three is missing. The lookup sits inside inflate, so this
 * binding only wraps views it inflated itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of incentive_row_item: the incentive's title, its points and when it was given. */
class IncentiveRowItemBinding(
    private val rootView: View,
    val title: TextView,
    val points: TextView,
    val timeAgo: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncentiveRowItemBinding {
            val view = inflater.inflate(R.layout.incentive_row_item, parent, false)
            // parent may be null, in which case nothing is attached regardless of attachToParent.
            if (attachToParent) parent?.addView(view)
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            val points = ViewBindings.findChildViewById<TextView>(view, R.id.points)
            val timeAgo = ViewBindings.findChildViewById<TextView>(view, R.id.timeAgo)
            // The three nulls are tested together, so the message cannot say which view is absent.
            if (title == null || points == null || timeAgo == null) {
                throw NullPointerException("Missing required view in incentive_row_item")
            }
            return IncentiveRowItemBinding(view, title, points, timeAgo)
        }
    }
}
