package links

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** A tapped link's handler; [kind] 25 opens the url outside the app from the fragment [owner]. */
class LinkClickHandler(val kind: Int, val owner: Any?) : (String) -> Unit {
    override fun invoke(url: String) {
        val fragment = owner as Fragment
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
