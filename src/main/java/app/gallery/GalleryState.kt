package app.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

class GalleryState(@JvmField val position: Int, @JvmField val images: Array<String>?) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryState) return false
        if (!images.contentEquals(other.images)) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes array contents, so arrays with equal contents give the same hash.
        var result = images.contentHashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "GalleryActivityArgs(images=${images.contentToString()}, position=$position)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryState {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = GalleryState::class.java.classLoader
            // A missing key gives null images and position 0.
            val images = if (bundle.containsKey("images")) bundle.getStringArray("images") else null
            val position = if (bundle.containsKey("position")) bundle.getInt("position") else 0
            return GalleryState(position, images)
        }
    }

}
