/*
 * Builds the home screen's view tree entirely in code rather than from an XML layout; the inflater
 * is used only for its context. inflate creates every view, stacks them in one vertical column
 * inside a NestedScrollView inside a SwipeRefreshLayout, and passes them to the private
 * constructor. Because there is no lookup by id, nothing here can fail for a missing view. The
 * binding also exposes the menu rows and their meal texts.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.tabs.TabLayout

/**
 * Views of the home screen, built in code: the school logo, the notification and location prompt
 * cards, the combined feed list and the events strip with its page dots, all in a refreshable
 * scroll view.
 */
class HomeFeedBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val ivLogo: ImageView?,
    val cvNotificationAlertCardView: CardView,
    val cvLocationPermissionCardView: CardView,
    val rvValsaLin: RecyclerView,
    val tvValsaLinFeedNoContent: TextView,
    val clEventsTitle: ConstraintLayout,
    val tabLayout: TabLayout,
    val rvValsaLinEvents: RecyclerView,
    val tvValsaLinEventsNoContent: TextView,
    val clMenu: LinearLayout,
    val tvValsaLinMenuTitle: TextView,
    val clBreakfast: LinearLayout,
    val tvBreakfast: TextView,
    val clLunch: LinearLayout,
    val tvLunch: TextView,
    val clDinner: LinearLayout,
    val tvDinner: TextView,
) : ViewBinding {
    /**
     * rootView and swipeRefreshLayout are the same SwipeRefreshLayout instance.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeFeedBinding {
            val context = inflater.context
            // ivLogo is declared nullable, but inflate is the only caller of the private
            // constructor and always passes this logo. adjustViewBounds keeps the image's aspect
            // ratio when its bounds are resized.
            val logo = ImageView(context).apply { adjustViewBounds = true }
            // Both prompt cards start hidden (isVisible false means GONE) and take no space until
            // a caller shows them.
            val notificationCard = CardView(context).apply { isVisible = false }
            val locationCard = CardView(context).apply { isVisible = false }
            // This is a function rather than one shared view because a view can have only one
            // parent; each list gets its own hidden empty label.
            fun emptyText() = TextView(context).apply { setText(R.string.empty_label); isVisible = false }
            val feed = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            val feedEmpty = emptyText()
            val eventsTitle = ConstraintLayout(context)
            val tabs = TabLayout(context)
            val events = RecyclerView(context).apply {
                // The events strip scrolls sideways, unlike the vertical feed.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            val eventsEmpty = emptyText()
            // Today's dining menu: a title and one row per meal, each a label and the meal's text
            val menuTitle = TextView(context).apply { setText(R.string.home_menu_title) }
            // The meal TextView is created outside and passed in so that the binding can hold it.
            // The label above it is set from the string resource id label.
            fun mealRow(label: Int, meal: TextView) = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { setText(label) })
                addView(meal)
            }
            val breakfast = TextView(context)
            val lunch = TextView(context)
            val dinner = TextView(context)
            val breakfastRow = mealRow(R.string.home_menu_breakfast, breakfast)
            val lunchRow = mealRow(R.string.home_menu_lunch, lunch)
            val dinnerRow = mealRow(R.string.home_menu_dinner, dinner)
            val menu = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                listOf(breakfastRow, lunchRow, dinnerRow).forEach { addView(it, MATCH_PARENT, WRAP_CONTENT) }
            }
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // This order is the top-to-bottom order on screen. The page dots (tabs) sit below
                // the events strip, and the feed comes after the menu.
                listOf(logo, notificationCard, locationCard, eventsTitle, events, tabs, eventsEmpty, menuTitle, menu, feed, feedEmpty)
                    .forEach { addView(it, MATCH_PARENT, WRAP_CONTENT) }
            }
            // The column exists because a NestedScrollView accepts only one direct child.
            val scroll = NestedScrollView(context).apply { addView(column, MATCH_PARENT, WRAP_CONTENT) }
            val root = SwipeRefreshLayout(context).apply { addView(scroll, MATCH_PARENT, MATCH_PARENT) }
            // root has no layout params of its own, so addView gives it the parent's default ones.
            if (attachToParent) parent?.addView(root)
            // The positional arguments follow the constructor order. menu fills clMenu, while
            // menuTitle, which sits outside menu in the column, fills tvValsaLinMenuTitle, and
            // each meal row fills its cl field ahead of its text.
            return HomeFeedBinding(
                root, root, logo, notificationCard, locationCard,
                feed, feedEmpty, eventsTitle, tabs, events, eventsEmpty,
                menu, menuTitle, breakfastRow, breakfast, lunchRow, lunch, dinnerRow, dinner
            )
        }
    }
}
