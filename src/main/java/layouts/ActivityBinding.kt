/*
 * A view binding that only holds the views of a file-upload question row that were already found.
 * It inflates nothing and returns the row's ConstraintLayout as its root.
 */
package layouts

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.SectionBinding
import com.google.android.material.button.MaterialButton

/** Binding of a form's file-upload question row: header, add button, uploaded files and notice. */
class ActivityBinding(
    val rootView: ConstraintLayout,
    val button: MaterialButton,
    val containerView: ConstraintLayout,
    val footerBinding: SectionBinding,
    val labelView: TextView,
    val options: RecyclerView,
    val quantityView: TextView,
    val questionView: TextView,
    val sectionIndicatorView: View,
    val tvQuestionTitle: TextView,
) : ViewBinding {
    /**
     * Returns the constructor's ConstraintLayout, which is also exposed as the public rootView.
     */
    override fun getRoot(): View = rootView
}
