package images

import android.widget.ImageView
import app.flow.loadImageWithInitials

/**
 * Loads [url] into the view, with the name's initials on [bgColorRid] in [textColorRid] as the
 * placeholder. [defaults] is the mask of the arguments left at their default: bit 4 leaves out the
 * rounded border.
 */
fun ImageView.loadInitialsImage(url: String?, name: String?, bgColorRid: Int, textColorRid: Int, defaults: Int) =
    loadImageWithInitials(url, name, if (defaults and 4 != 0) null else true, bgColorRid, textColorRid)
