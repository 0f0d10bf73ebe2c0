package extensions

import android.widget.ImageView
import app.flow.loadInitialsImage as loadInto

/** Loads [url] into [imageView], with [name]'s initials shown until it arrives or when it is missing. */
fun loadInitialsImage(imageView: ImageView, url: String?, name: String?) = imageView.loadInto(url, name)
