package app.flow

import android.view.View
import android.widget.ImageView

/**
 * Static entry points to the view helpers for callers that name them through the class. In
 * loadImage, defaults flags the arguments to leave at their defaults: 4 the rounded flag, 8 the
 * background colour, 16 the text colour.
 */
object ViewUtilsKt {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, name: String?, bgColorRid: Int?, textColorRid: Int?, defaults: Int) =
        view.loadImageWithInitials(
            url,
            name,
            null,
            if (defaults and 8 != 0) null else bgColorRid,
            if (defaults and 16 != 0) null else textColorRid
        )

    @JvmStatic
    fun loadImageWithInitials(view: ImageView, url: String?, name: String?, rounded: Boolean?, bgColorRid: Int?, textColorRid: Int?) =
        view.loadImageWithInitials(url, name, rounded, bgColorRid, textColorRid)

    /** The message snackbar with a string resource; [defaults] as in the String overload (4: no action). */
    @JvmStatic
    fun showSnackbar(view: View, messageId: Int, isError: Boolean, defaults: Int) =
        view.showMessageResId(messageId, isError, (defaults and 4) == 0)
}
