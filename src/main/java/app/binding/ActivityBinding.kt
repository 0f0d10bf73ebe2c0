package app.binding

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding of a forms v2 dropdown question row (DropdownQuestionHolder): the titles, the field that
 * shows the picked option, the collapsible radio group and the required notice.
 */
class ActivityBinding(
    private val rootView: ConstraintLayout,
    val tvQuestionNumber: TextView,
    val sectionIndicatorView: View,
    val tvQuestionTitle: TextView,
    val tvQuestionDescription: TextView,
    val questionLayout: ConstraintLayout,
    val textInputLayout: TextInputLayout,
    val filterEditText: TextInputEditText,
    val radioGroup: RadioGroup,
    val requiredLayout: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
