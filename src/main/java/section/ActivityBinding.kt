/*
 * Holds views of the multi-select question row that have already been found; it looks nothing up
 * itself, so the caller must pass views from the same inflated layout. sectionRequiredNotice is a
 * nested binding rather than a view, and getRoot returns the constraint layout passed in as
 * rootView.
 */
package section

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Binding of a form's multi-select question row: the summary field, its option list and notice. */
class ActivityBinding(
    val rootView: ConstraintLayout,
    val sectionHeaderCount: TextView,
    val sectionIndicatorView: View,
    val tvQuestionTitle: TextView,
    val sectionTitle: TextView,
    val labelView: TextInputLayout,
    val containerDateField: TextInputLayout,
    val textInputEditText: TextInputEditText,
    val options: RecyclerView,
    val containerDateFieldWrapper: ConstraintLayout,
    val sectionRequiredNotice: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
