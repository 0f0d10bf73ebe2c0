/*
 * A Glide bitmap transformation that hands the work to TransformationUtils.circleCrop and
 * identifies itself to Glide's caches by one constant id. As a result, every instance counts as
 * the same transformation.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops an avatar photo to a circle.
 */
class AvatarTransformation : BitmapTransformation() {
    /**
     * outWidth and outHeight are the size Glide asks for, and the pool supplies bitmaps for the
     * result.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Cached results are keyed by these bytes, so changing ID makes earlier disk-cached crops
        // miss.
        messageDigest.update(ID_BYTES)
    }

    /**
     * All instances are equal, matching the one shared hashCode, because the class holds no
     * settings.
     */
    override fun equals(other: Any?) = other is AvatarTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "image.AvatarTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
