package app.flow

import android.widget.ImageView

/** The avatar with the given placeholder colours; a border width above zero draws the ringed placeholder. */
fun ImageView.loadImageWithInitials(url: String?, name: String?, bgColorRid: Int, textColorRid: Int, borderWidth: Int) =
    loadImageWithInitials(url, name, borderWidth > 0, bgColorRid, textColorRid)
