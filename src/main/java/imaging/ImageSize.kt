/*
 * A Glide bitmap transformation that rounds only the top corners, with radii fixed at
 * construction. Its cache key, equals and hashCode all take in both radii, so transformations with
 * different radii get separate cache entries.
 */
package imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Rounds the image's two top corners by the given radii in pixels; the bottom stays square. */
class ImageSize(private val topLeft: Float, private val topRight: Float) : BitmapTransformation() {

    /**
     * The last two arguments are the bottom-right and bottom-left radii; passing 0f keeps those
     * corners square.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, 0f, 0f)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        // The 8 bytes hold two 4-byte floats in order. For example, radii 12f and 0f give a
        // different key than 0f and 12f.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(topLeft).putFloat(topRight).array())
    }

    override fun equals(other: Any?): Boolean =
        other is ImageSize && other.topLeft == topLeft && other.topRight == topRight

    override fun hashCode(): Int = 31 * (31 * ID.hashCode() + topLeft.hashCode()) + topRight.hashCode()

    private companion object {
        const val ID = "imaging.ImageSize"
    }
}
