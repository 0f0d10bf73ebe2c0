package submit.assignment.nav

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.branelor.core.ui.customviews.ExpandableTextView

/**
 * Mode 0 toggles at once; any other mode animates the parent's layout change during the toggle.
 */
class ExpandableTextClickListener(
    private val view: ExpandableTextView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                view.toggle()
            }
            else -> {
                // The transition is only started when the parent is a ViewGroup; otherwise the
                // toggle runs without animation.
                if (view.parent is ViewGroup) {
                    TransitionManager.beginDelayedTransition(view.parent as ViewGroup)
                }
                view.toggle()
            }
        }
    }
}
