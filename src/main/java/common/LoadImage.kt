package common

import android.widget.ImageView
import app.flow.ViewUtilsKt

/** Loads [url] into this image view, with [name]'s initials while there is no image; rounded, default colours. */
fun ImageView.loadImage(url: String?, name: String?) = ViewUtilsKt.loadImage(this, url, name, null, null, 28)
