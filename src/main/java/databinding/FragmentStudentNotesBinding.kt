/*
 * Inflates R.layout.fragment_student_notes and keeps references to its four children: the progress
 * bar, the notes list, the no-data text and the error icon. All four are looked up before a single
 * null check decides whether the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of fragment_student_notes: the progress indicator, the notes list, its no-data text and the error icon. */
class FragmentStudentNotesBinding(
    private val rootView: View,
    val vProgress: ProgressBar,
    val rvStudentNotes: RecyclerView,
    val tvNoData: TextView,
    val ivError: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStudentNotesBinding {
            val view = inflater.inflate(R.layout.fragment_student_notes, parent, false)
            // With attachToParent true, the view joins parent before the lookups and remains there
            // if the check below throws.
            if (attachToParent) parent?.addView(view)
            // Each lookup searches only below the inflated root, so an id set on the root itself
            // would not be found.
            val vProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.vProgress)
            val rvStudentNotes = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvStudentNotes)
            val tvNoData = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoData)
            val ivError = ViewBindings.findChildViewById<ImageView>(view, R.id.ivError)
            if (vProgress == null || rvStudentNotes == null || tvNoData == null || ivError == null) {
                throw NullPointerException("Missing required view in fragment_student_notes")
            }
            return FragmentStudentNotesBinding(view, vProgress, rvStudentNotes, tvNoData, ivError)
        }
    }
}
