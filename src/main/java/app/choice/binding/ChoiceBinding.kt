package app.choice.binding

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of a form's single-choice question row: the titles, the radio group and the required notice. */
class ChoiceBinding(
    private val rootView: ConstraintLayout,
    val tvQuestionNumber: TextView,
    val sectionIndicatorView: View,
    val tvQuestionTitle: TextView,
    val tvQuestionDescription: TextView,
    val questionLayout: ConstraintLayout,
    val radioGroup: RadioGroup,
    val requiredLayout: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
