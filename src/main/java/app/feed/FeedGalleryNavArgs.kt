package app.feed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R

/** Opens the gallery from the combined feed at [position] of [images]. */
class FeedGalleryNavArgs(
    val position: Int,
    val images: Array<String>?,
) : NavDirections {
    override val actionId: Int get() = R.id.action_valsaLinFragment_to_galleryNavGraph

    override val arguments: Bundle
        get() =
            Bundle().apply {
                putStringArray("images", images)
                putInt("position", position)
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedGalleryNavArgs) return false
        if (images != other.images) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = images?.contentHashCode() ?: 0
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "ActionValsaLinFragmentToGalleryNavGraph(images=${images.contentToString()}, position=$position)"
    }
}
