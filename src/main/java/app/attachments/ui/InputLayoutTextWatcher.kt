package app.attachments.ui

import com.google.android.material.textfield.TextInputLayout
import app.branelor.handlers.GalleryBinding
import com.google.android.material.textfield.TextInputLayout.OnEditTextAttachedListener as EditTextAttachListener
import watchers.ErrorWatcher

/**
 * Once the field's EditText is attached, watches it for errors and refreshes the callback once
 * right away.
 */
class InputLayoutTextWatcher(val callback: GalleryBinding) : EditTextAttachListener {
    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        // Nothing happens if the layout has no EditText yet.
        textInputLayout.editText?.let { editText ->
            editText.addTextChangedListener(
                ErrorWatcher(1, textInputLayout, callback),
            )
            callback.update()
        }
    }
}
