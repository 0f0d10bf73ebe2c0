package watchers

import android.text.Editable
import android.text.TextWatcher
import app.branelor.handlers.GalleryBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * Watches the text of an input layout's field (mode 1, the message box): an edit clears the error
 * the layout shows and has the box around the field redrawn.
 */
class ErrorWatcher(
    val mode: Int,
    val inputLayout: TextInputLayout,
    val callback: GalleryBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (inputLayout.error != null) inputLayout.error = null
        callback.update()
    }
}
