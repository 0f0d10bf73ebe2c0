package choice

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the text-answer question row (variant 5): first the answer field, second its input
 * layout, third the error text, fourth the optional indicator, fifth the question, sixth the
 * description, seventh the question number.
 */
class ChoiceBinding(
    private val rootView: ConstraintLayout,
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val fifth: View,
    val sixth: View,
    val seventh: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
