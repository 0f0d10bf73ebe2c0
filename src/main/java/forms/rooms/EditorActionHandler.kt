package forms.rooms

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.flow.hideKeyboard
import choice.ChoiceBinding

/**
 * Done on the keyboard leaves the field and hides the keyboard. mode 1 is given the text-answer
 * row's binding, mode 0 the phone number row's holder.
 */
class EditorActionHandler(
    val mode: Int,
    val target: Any,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val field: View = when (mode) {
            0 -> (target as PhoneNumberViewHolder).binding.first
            else -> (target as ChoiceBinding).first
        }
        field.clearFocus()
        field.hideKeyboard()
        return false
    }
}
