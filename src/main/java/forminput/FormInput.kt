package forminput

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/** A view of a built form and the id of the field whose answer it holds. */
data class FormInput(val view: View, val fieldId: Long) {
    /** The answer the view holds: its text, or the text of the checked radio button. */
    fun value(): String = when (view) {
        is RadioGroup -> view.findViewById<RadioButton>(view.checkedRadioButtonId)?.text?.toString().orEmpty()
        is TextView -> view.text?.toString().orEmpty()
        else -> ""
    }
}
