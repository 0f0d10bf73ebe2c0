package app.livefeed

import android.os.Bundle
import androidx.navigation.NavDirections

class GalleryNavArgs(
    val position: Int,
    val images: Array<String>?,
    override val actionId: Int = R.id.action_liveFeedFragment_to_galleryNavGraph,
) : NavDirections {
    /**
     * A new Bundle is built on every read. A null images array is stored under "images", and the
     * index is stored under "position".
     */
    override val arguments: Bundle
        get() =
            Bundle().apply {
                putStringArray("images", images)
                putInt("position", position)
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryNavArgs) return false
        if (!images.contentEquals(other.images)) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        // The array's contents are hashed, so a null array contributes 0. The position is then
        // folded in with a factor of 31.
        var result = images?.contentHashCode() ?: 0
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "ActionLiveFeedFragmentToGalleryNavGraph(images=${images.contentToString()}, position=$position)"
    }
}
