package app.ui.views

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.branelor.core.ui.customviews.OtpView

class OtpTextWatcher(
    val previousField: EditText?,
    val otpView: OtpView,
    val nextField: EditText?,
    val currentField: EditText
) :
    TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {

            val text = currentField
            val view = otpView
            // A cleared field hands focus back to the previous field, if there is one.
            if (editable == null || editable.isEmpty()) {
                if (previousField != null)
                    otpView.moveFocus(text, previousField)
            } else {
                // Only a single character counts as typed input. More than one is handled as a
                // paste.
                val char: Char? =
                    if (editable.toString().length == 1) editable.toString()[0] else null
                if (char == null) {
                    // Pasted text: keep all characters and show the first one in this field
                    view.pendingChars.addAll(editable.toString().toList())
                    // Pasting "1234" queues 1, 2, 3, 4 and shows "1" here.
                    val first = view.pendingChars.firstOrNull()?.toString().orEmpty()
                    text.setText(first)
                    text.setSelection(first.length)
                } else if (nextField != null) {


                    if (view.pendingChars.isNotEmpty()) {
                        // This field shows the first queued character; the next field gets the
                        // following one. After a "1234" paste, the next field shows "2".
                        view.pendingChars.remove(view.pendingChars.first())
                        val q = view.pendingChars.firstOrNull()?.toString().orEmpty()
                        if (q.isNotEmpty()) nextField.setText(q)
                    }

                    otpView.moveFocus(text, nextField)

                } else {

                    if (view.pendingChars.isNotEmpty()) {

                        // When the last field gets input with characters queued, only the last
                        // field stays enabled and focused. All others are disabled.
                        view.fields.forEachIndexed { index, et ->
                            view.pendingChars.clear()
                            if (index == view.fields.size - 1) {
                                et.isEnabled = true
                                et.requestFocus()
                            } else {
                                et.isEnabled = false
                                et.clearFocus()
                            }
                        }
                    }
                }
            }
            // Fires after every change, including when a field is cleared.
            view.onOtpChanged?.invoke(view.text)
        }

}
