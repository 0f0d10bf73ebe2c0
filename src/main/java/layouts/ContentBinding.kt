/*
 * Inflates the behavior activity log layout and looks up its five child views by id, failing at
 * once if any is absent. A binding made by inflate therefore holds only views from inside that
 * layout.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/**
 * Binding of fragment_behavior_activity_log: the progress indicator, and the content area with the
 * recorded-activity header, the record list and the no-data text.
 */
class ContentBinding(
    private val rootView: View,
    val vProgress: ProgressBar,
    val clContent: View,
    val tvActivityRecorded: TextView,
    val rvBehaviorActivityLog: RecyclerView,
    val tvNoData: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * parent supplies layout params during inflation. Attaching happens separately so that
         * inflate returns the inflated view, not the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContentBinding {
            val view = inflater.inflate(R.layout.fragment_behavior_activity_log, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // findChildViewById searches the inflated view's children and returns null when no
            // view has the id.
            val vProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.vProgress)
            val clContent = ViewBindings.findChildViewById<View>(view, R.id.clContent)
            val tvActivityRecorded = ViewBindings.findChildViewById<TextView>(view, R.id.tvActivityRecorded)
            val rvBehaviorActivityLog = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvBehaviorActivityLog)
            val tvNoData = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoData)
            // Every lookup runs before this check, so the message names only the layout, not which
            // of the five views was missing.
            if (vProgress == null || clContent == null || tvActivityRecorded == null || rvBehaviorActivityLog == null || tvNoData == null) {
                throw NullPointerException("Missing required view in fragment_behavior_activity_log")
            }
            return ContentBinding(view, vProgress, clContent, tvActivityRecorded, rvBehaviorActivityLog, tvNoData)
        }
    }
}
