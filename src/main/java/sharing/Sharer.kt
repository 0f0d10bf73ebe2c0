package sharing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.branelor.app.R

/** Result of a share; only a success carries the text to tell the user. */
sealed interface ShareResult

data class ShareSuccess(val message: String) : ShareResult

data object ShareFailure : ShareResult

/** Opens the system share sheet for a title and a link. */
class Sharer(private val context: Context) {

    fun share(title: String, url: String): ShareResult {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, url)
        val chooser = Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(chooser)
            ShareSuccess(context.getString(R.string.athletics_score_shared))
        } catch (e: ActivityNotFoundException) {
            ShareFailure
        }
    }
}
