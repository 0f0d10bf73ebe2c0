/*
 * Builds the schools menu sheet's view tree in code and returns a binding over it. inflate creates
 * each view and gives the two lists the ids rv_schools and rv_subscribe, so the label can be
 * constrained to one of them. It stacks both lists in one ConstraintLayout, then puts the button
 * row, the subscribe button, the search field and the lists into a vertical root. The subscribe
 * list, the no-school label and the secondary and done buttons start hidden, so the caller decides
 * when they appear.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.media.organization.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Views of the schools menu sheet, built in code: the subscribe button with its title, the school
 * search field, the school and subscribe lists with the "no school found" label, and the cancel,
 * back and done buttons.
 */
class ActivityBinding private constructor(
    private val rootView: LinearLayout,
    val subscribeSchoolsButton: LinearLayout,
    val subscribeToSchoolsButtonTitle: TextView,
    val schoolCodeInputEditText: TextInputEditText,
    val schoolElements: RecyclerView,
    val subscribeElements: RecyclerView,
    val tvNoSchoolFound: TextView,
    val btnCancel: Button,
    val btnSecondary: Button,
    val btnDone: Button,
) : ViewBinding {
    /**
     * The binding's root is the vertical LinearLayout built in inflate.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBinding {
            val context = inflater.context
            val title = TextView(context).apply { text = context.getString(R.string.subscribe_to_schools) }
            val subscribeButton = LinearLayout(context).apply { addView(title) }
            val search = TextInputEditText(context)
            // A local function gives both lists the same vertical linear layout manager.
            fun list() = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            val schoolElements = list()
            val subscribeElements = list().apply { id = R.id.rv_subscribe; isVisible = false }
            // The label's top constraint refers to rv_schools by id, so this id must be set for
            // the label to sit below the list.
            schoolElements.id = R.id.rv_schools
            // The label starts hidden, and isVisible false makes it GONE, so it takes no space
            // until it is shown.
            val noSchoolFound = TextView(context).apply { setText(R.string.no_school_found); isVisible = false }
            // The label sits below the active list; the search watcher re-anchors it on mode change.
            val lists = ConstraintLayout(context).apply {
                // Each list fills the width and is pinned to both the top and bottom of the
                // parent. Bias 0 keeps it at the top, and constrainedHeight stops a long list from
                // growing past the container.
                fun top() = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    verticalBias = 0f
                    constrainedHeight = true
                }
                // Both lists occupy the same spot; the one that is not GONE is what the user sees.
                addView(schoolElements, top())
                addView(subscribeElements, top())
                // Start and end constraints center the label horizontally.
                addView(noSchoolFound, ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    topToBottom = R.id.rv_schools
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                })
            }
            val cancel = Button(context).apply { setText(android.R.string.cancel) }
            // The secondary button has no text set here, so a caller must give it a label before
            // showing it.
            val secondary = Button(context).apply { isVisible = false }
            val done = Button(context).apply { setText(android.R.string.ok); isVisible = false }
            val buttons = LinearLayout(context).apply { listOf(cancel, secondary, done).forEach { addView(it) } }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(buttons, MATCH_PARENT, WRAP_CONTENT)
                addView(subscribeButton, MATCH_PARENT, WRAP_CONTENT)
                addView(search, MATCH_PARENT, WRAP_CONTENT)
                // A height of 0 with weight 1 gives the lists all the height left after the three
                // rows above them.
                addView(lists, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            }
            // The root is built without a parent, so attaching is a separate step; with a null
            // parent, nothing is attached.
            if (attachToParent) parent?.addView(root)
            // The root is returned as the binding's root whether or not it was attached.
            return ActivityBinding(root, subscribeButton, title, search, schoolElements, subscribeElements, noSchoolFound, cancel, secondary, done)
        }
    }
}
