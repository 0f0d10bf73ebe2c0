package fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the email (variant 9) and phone number (variant 10) question rows: first the input
 * field, second the optional indicator, third the question, fourth the description, fifth the
 * question number, sixth the error text.
 */
class FragmentBinding(
    private val rootView: ConstraintLayout,
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val fifth: View,
    val sixth: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
