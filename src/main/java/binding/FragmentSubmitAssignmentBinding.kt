/*
 * Binds the submit assignment screen: inflate builds fragment_submit_assignment, adds it to the
 * parent when asked, looks up thirty-two views by id and hands them, with the root, to the
 * constructor. The binding covers the assignment's texts and status, the teacher, the response
 * editors, the attachment lists and the action buttons. It holds references only and does no work
 * of its own.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

/** Binding of fragment_submit_assignment: the assignment, the teacher, the response editor and its attachments. */
class FragmentSubmitAssignmentBinding(
    private val rootView: ConstraintLayout,
    val toolbar: MaterialToolbar,
    val progressIndicatorContainer: LinearLayout,
    val titleText: TextView,
    val subtitleText: TextView,
    val descriptionText: TextView,
    val dueDateText: TextView,
    val dueDate: TextView,
    val createDate: TextView,
    val pointsText: TextView,
    val statusText: TextView,
    val ivStatus: ImageView,
    val ivAvatar: ImageView,
    val teacherName: TextView,
    val tvFileRequired: TextView,
    val ivFileRequired: ImageView,
    val tvInstructions: ExpandableTextView,
    val bOptions: Chip,
    val dismissChip: Chip,
    val attachments: ExpandableAttachmentList,
    val attachmentList: ExpandableAttachmentList,
    val haveQuestionView: HaveQuestionView,
    val cvYourSubmission: MaterialCardView,
    val submissionEditText: EditText,
    val etSubmissionResponse: EditText,
    val optionsList: RecyclerView,
    val attachButton: MaterialButton,
    val llButtons: LinearLayout,
    val bCancel: MaterialButton,
    val bCreate: MaterialButton,
    val saveDraftButton: MaterialButton,
    val submitButton: MaterialButton,
    val waitProgress: WaitProgress,
) : ViewBinding {
    /**
     * The root with its ConstraintLayout type, for callers that need layout-specific calls without
     * a cast.
     */
    val root: ConstraintLayout get() = rootView

    /**
     * ViewBinding's root is the same ConstraintLayout, typed as View.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSubmitAssignmentBinding {
            // The parent only lends layout params during inflation; the cast needs the layout's
            // root to be a ConstraintLayout, or a ClassCastException follows.
            val root = inflater.inflate(R.layout.fragment_submit_assignment, parent, false) as ConstraintLayout
            // Adding is a separate step, so a true flag with a null parent leaves the view
            // detached.
            if (attachToParent) parent?.addView(root)
            // The constructor takes views by position, and several share a type: two
            // ExpandableAttachmentLists, two EditTexts, two Chips, and many TextViews and
            // MaterialButtons. Swapping two lines of one type still compiles but binds each field
            // to the other view, so the ids must follow the parameter order; a missing id yields
            // null and fails Kotlin's non-null check.
            return FragmentSubmitAssignmentBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.progress_indicator_container),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.description_text),
                root.findViewById(R.id.due_date_text),
                root.findViewById(R.id.due_date),
                root.findViewById(R.id.create_date),
                root.findViewById(R.id.points_text),
                root.findViewById(R.id.status_text),
                root.findViewById(R.id.iv_status),
                root.findViewById(R.id.iv_avatar),
                root.findViewById(R.id.teacher_name),
                root.findViewById(R.id.tv_file_required),
                root.findViewById(R.id.iv_file_required),
                root.findViewById(R.id.tv_instructions),
                root.findViewById(R.id.b_options),
                root.findViewById(R.id.dismiss_chip),
                root.findViewById(R.id.attachments),
                root.findViewById(R.id.attachment_list),
                root.findViewById(R.id.have_question_view),
                root.findViewById(R.id.cv_your_submission),
                root.findViewById(R.id.submission_edit_text),
                root.findViewById(R.id.et_submission_response),
                root.findViewById(R.id.options_list),
                root.findViewById(R.id.attach_button),
                root.findViewById(R.id.ll_buttons),
                root.findViewById(R.id.b_cancel),
                root.findViewById(R.id.b_create),
                root.findViewById(R.id.save_draft_button),
                root.findViewById(R.id.submit_button),
                root.findViewById(R.id.wait_progress),
            )
        }
    }
}
