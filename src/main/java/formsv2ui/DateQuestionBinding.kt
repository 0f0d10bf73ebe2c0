package formsv2ui

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a date question row: the input layout and the date input. */
class DateQuestionBinding(
    private val rootView: View,
    val dateLayout: View,
    val dateInput: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
