package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.branelor.app.R

/** Result of a copy; only a success carries the text to tell the user. */
sealed interface CopyResult

data class CopySuccess(val message: String) : CopyResult

data object CopyFailure : CopyResult

/** Puts plain text on the system clipboard. */
class Clipboard(private val context: Context) {

    fun copy(label: String, text: String): CopyResult {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return CopyFailure
        manager.setPrimaryClip(ClipData.newPlainText(label, text))
        return CopySuccess(context.getString(R.string.athletics_score_copied))
    }
}
