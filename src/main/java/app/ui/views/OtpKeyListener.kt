package app.ui.views

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.flow.hideKeyboard
import com.branelor.core.ui.customviews.OtpView

class OtpKeyListener(
    val previousField: EditText?,
    val otpView: OtpView,
    val nextField: EditText?,
):
    View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Holds previousField, so delete acts only when a previous field exists.
        val currentField = previousField
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                if (view == otpView.fields.last()) {
                    otpView.hideKeyboard()
                }
            }

            KeyEvent.KEYCODE_DEL -> {
                if (currentField != null && view is EditText) {
                    val text = view.text
                    // Delete on an already empty field calls moveFocus with nextField and the
                    // previous field.
                    if (text == null || text.isEmpty()) {
                        otpView.moveFocus(nextField, currentField)
                    }
                }
            }
        }
        // Returning false leaves the key to default handling, so delete still edits the text.
        return false
    }
}
