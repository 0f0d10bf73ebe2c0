package images

import android.graphics.Bitmap
import imaging.ImageSource

/** Told when an image's bitmap has been loaded (null: it could not be). */
interface BitmapListener {
    fun onBitmapLoaded(source: ImageSource, bitmap: Bitmap?)
}
