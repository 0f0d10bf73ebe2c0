/*
 * Binds R.layout.item_score_dummy, one athletics score row, either by inflating it or, through
 * bind, by wrapping a row inflated elsewhere. bind fetches fourteen required children by id and
 * throws on the first one absent. The button group and the three buttons are typed as plain View,
 * so any view class passes for them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of item_score_dummy, one athletics score row with its copy, calendar and share buttons. */
class ItemScoreDummyBinding(
    private val rootView: View,
    val tvHeader: TextView,
    val ivExpand: ImageView,
    val tvTitle: TextView,
    val tvAwayTeam: TextView,
    val tvSubtitle: TextView,
    val tvHomeTeam: TextView,
    val tvDate: TextView,
    val tvDetail: TextView,
    val tvLocation: TextView,
    val llScoreLines: LinearLayout,
    val groupButtons: View,
    val bCopy: View,
    val bAddToCalendar: View,
    val bShare: View,
) : ViewBinding {
    /**
     * The root is stored as a plain View, and its layout class is never checked.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemScoreDummyBinding {
            val view = inflater.inflate(R.layout.item_score_dummy, parent, false)
            // The row is attached before bind runs, so a failure in bind leaves it in parent.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): ItemScoreDummyBinding {
            // The inferred type is only as narrow as the parameter, so llScoreLines must be a
            // LinearLayout while bCopy may be any View.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ItemScoreDummyBinding(
                view,
                find(R.id.tvHeader),
                find(R.id.ivExpand),
                find(R.id.tvTitle),
                find(R.id.tvAwayTeam),
                find(R.id.tvSubtitle),
                find(R.id.tvHomeTeam),
                find(R.id.tvDate),
                find(R.id.tvDetail),
                find(R.id.tvLocation),
                find(R.id.llScoreLines),
                find(R.id.groupButtons),
                find(R.id.bCopy),
                find(R.id.bAddToCalendar),
                find(R.id.bShare),
            )
        }
    }
}
