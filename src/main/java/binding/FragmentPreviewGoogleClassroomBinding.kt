/*
 * Creates the binding of a Google Classroom assignment preview: inflate builds
 * fragment_preview_google_classroom, optionally adds it to the parent, and passes the toolbar,
 * texts, attachment list and submit button to the constructor.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/** Binding of fragment_preview_google_classroom: a Google Classroom assignment's due date, instructions and attachments. */
class FragmentPreviewGoogleClassroomBinding(
    private val rootView: ConstraintLayout,
    val toolbar: MaterialToolbar,
    val tvDueDate: TextView,
    val tvInstructionsTitle: TextView,
    val tvInstructions: ExpandableTextView,
    val tvAttachmentTitle: TextView,
    val attachmentsList: ExpandableAttachmentList,
    val submitButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPreviewGoogleClassroomBinding {
            // The cast fails with a ClassCastException unless the layout's root is a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.fragment_preview_google_classroom, parent, false) as ConstraintLayout
            // Attaching is left to addView, so the inflater only borrows the parent's layout
            // params; with a null parent the view stays detached.
            if (attachToParent) parent?.addView(root)
            // Arguments are positional: swapping two of the three TextView ids would still compile
            // but bind each field to the wrong view.
            return FragmentPreviewGoogleClassroomBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_due_date),
                root.findViewById(R.id.tv_instructions_title),
                root.findViewById(R.id.tv_instructions),
                root.findViewById(R.id.tv_attachment_title),
                root.findViewById(R.id.attachments_list),
                root.findViewById(R.id.submit_button),
            )
        }
    }
}
