/*
 * Builds the whole view tree in code, with no layout resource, and keeps references to the views
 * that callers use. inflate nests everything under a coordinator root that holds one vertical
 * column. It then passes the views to the private constructor, so inflate is the only way to get
 * an instance.
 */
package viewbinding

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.canhub.cropper.CropImageView

/** Views of the image editor, built in code: the crop view, the thumbnails, the caption and the tool buttons. */
class ActivityBinding private constructor(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val cropImageView: CropImageView,
    @JvmField val thumbnails: LinearLayout,
    @JvmField val caption: EditText,
    @JvmField val discard: ImageButton,
    @JvmField val rotate: ImageButton,
    @JvmField val crop: ImageButton,
    @JvmField val cancelCrop: ImageButton,
    @JvmField val done: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(context: Context): ActivityBinding {
            // Each tool button is a plain ImageButton that shows one of the platform's built-in
            // menu icons.
            fun button(icon: Int) = ImageButton(context).apply { setImageResource(icon) }
            // The crop overlay starts hidden, so the image shows without a crop frame until the
            // overlay is turned on.
            val cropImageView = CropImageView(context).apply { isShowCropOverlay = false }
            val thumbnails = LinearLayout(context)
            val caption = EditText(context)
            val discard = button(android.R.drawable.ic_menu_close_clear_cancel)
            val rotate = button(android.R.drawable.ic_menu_rotate)
            val crop = button(android.R.drawable.ic_menu_crop)
            val cancelCrop = button(android.R.drawable.ic_menu_revert)
            val done = button(android.R.drawable.ic_menu_save)
            // A horizontal row with centred content; the addView order sets the buttons left to
            // right.
            val tools = LinearLayout(context).apply {
                gravity = Gravity.CENTER
                listOf(discard, rotate, crop, cancelCrop, done).forEach { addView(it) }
            }
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(tools, MATCH_PARENT, WRAP_CONTENT)
                // A height of 0 with weight 1 gives the crop view all the height left after the
                // wrap-content rows.
                addView(cropImageView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
                // A horizontal scroll view wraps the thumbnail row, so extra thumbnails scroll
                // sideways instead of being squeezed.
                addView(HorizontalScrollView(context).apply { addView(thumbnails) }, MATCH_PARENT, WRAP_CONTENT)
                addView(caption, MATCH_PARENT, WRAP_CONTENT)
            }
            val root = CoordinatorLayout(context).apply { addView(column, MATCH_PARENT, MATCH_PARENT) }
            return ActivityBinding(root, cropImageView, thumbnails, caption, discard, rotate, crop, cancelCrop, done)
        }
    }
}
