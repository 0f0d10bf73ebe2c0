/*
 * Only afterTextChanged acts: it passes the report text's new length to the fragment's character
 * count, and the other two callbacks do nothing.
 */
package chat

import android.text.Editable
import android.text.TextWatcher
import com.branelor.chat.ui.ReportMessageFragment

/** Recounts the report text after every change. */
class TextChangeWatcher(val kind: Int, val fragment: ReportMessageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as an empty text of length 0.
        fragment.updateCharCount(s?.length ?: 0)
    }
}
