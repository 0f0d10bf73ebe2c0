package app.news

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R

/** Opens the gallery from an article's details at [position] of [images]. */
class GalleryAction(
    val position: Int,
    val images: Array<String>?,
) : NavDirections {
    override val actionId: Int get() = R.id.action_newsDetailsDialogFragment_to_galleryNavGraph

    override val arguments: Bundle
        get() =
            Bundle().apply {
                putStringArray("images", images)
                putInt("position", position)
            }
}
