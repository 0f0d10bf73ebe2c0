/*
 * Inflates view_calendar straight into the given parent and collects the title, clear-search and
 * retry views and the pager into one binding. The binding's root is that parent itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.R

/** Binding of view_calendar, merged into its CalendarView: the title, the months pager and the clear-search and retry buttons. */
class ViewCalendarBinding(
    private val rootView: ViewGroup,
    val title: TextView,
    val clearSearch: View,
    val retry: View,
    val pager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewCalendarBinding {
            // Attached at once, so the layout's children land inside parent, and the lookups below
            // search parent itself.
            inflater.inflate(R.layout.view_calendar, parent, true)
            val title = ViewBindings.findChildViewById<TextView>(parent, R.id.calendarTitle)
            val clearSearch = ViewBindings.findChildViewById<View>(parent, R.id.calendarClearSearch)
            val retry = ViewBindings.findChildViewById<View>(parent, R.id.calendarRetry)
            val pager = ViewBindings.findChildViewById<ViewPager2>(parent, R.id.calendarPager)
            // Any missing id throws here, naming the layout, rather than leaving a null field.
            if (title == null || clearSearch == null || retry == null || pager == null) {
                throw NullPointerException("Missing required view in view_calendar")
            }
            return ViewCalendarBinding(parent, title, clearSearch, retry, pager)
        }
    }
}
