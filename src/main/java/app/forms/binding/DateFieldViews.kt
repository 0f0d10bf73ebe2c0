package app.forms.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Binding of a form's date question row: the date input and its required notice. */
class DateFieldViews(
    val rootView: ConstraintLayout,
    val dateEditText: TextInputEditText,
    val dateInputLayout: TextInputLayout,
    val containerDateFieldWrapper: ConstraintLayout,
    val sectionRequiredNotice: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
