/*
 * Inflates or wraps the fragment_view_assignment layout and gives its toolbar, progress bar,
 * texts, two attachment lists, submission card and question view as typed fields. inflate builds
 * the view tree and passes its root to bind, which looks each child up by id under a
 * ConstraintLayout root. bind can also be called on a view that was already inflated from this
 * layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView

/**
 * Binding of fragment_view_assignment: the assignment (title, due date, points, instructions and
 * its attachments), the student's submission card with its attachments, and the question to the teacher.
 */
class ViewAssignmentBinding(
    private val rootView: ConstraintLayout,
    val toolbar: MaterialToolbar,
    val progress: ProgressBar,
    val pointsText: TextView,
    val expandableText: ExpandableTextView,
    val attachmentList: ExpandableAttachmentList,
    val cardView: MaterialCardView,
    val submissionStatusText: TextView,
    val submissionText: TextView,
    val expandableAttachmentList: ExpandableAttachmentList,
    val haveQuestionView: HaveQuestionView,
) : ViewBinding {
    /**
     * Typed access to the root as a ConstraintLayout; getRoot below returns the same object as a
     * plain View for the ViewBinding interface.
     */
    val root: ConstraintLayout get() = rootView

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write ViewAssignmentBinding.inflate(...) without the
         * Companion qualifier.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewAssignmentBinding {
            // Inflated unattached so the returned view is the layout's own root; the cast throws
            // ClassCastException if that root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.fragment_view_assignment, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** The binding of an inflated fragment_view_assignment, for code that has only its root view. */
        @JvmStatic
        fun bind(view: View): ViewAssignmentBinding {
            // A view that is not a ConstraintLayout fails here with ClassCastException.
            val root = view as ConstraintLayout
            // Arguments follow the constructor's order. findViewById returns null for an id the
            // layout lacks, and Kotlin's null checks on these non-null parameters then throw, so
            // all ten ids must stay in the layout.
            return ViewAssignmentBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.points_text),
                root.findViewById(R.id.expandable_text),
                root.findViewById(R.id.attachment_list),
                root.findViewById(R.id.card_view),
                root.findViewById(R.id.submission_status_text),
                root.findViewById(R.id.submission_text),
                root.findViewById(R.id.expandable_attachment_list),
                root.findViewById(R.id.have_question_view),
            )
        }
    }
}
