package livefeedview

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import extensions.loadInitialsImage
import livefeed.LiveFeedUI

/**
 * One live feed post: the author's avatar and name, how long ago it was posted, its text and its
 * images. The row's views are found by tag, so a row built in code or inflated from a layout with
 * the same tags both work.
 */
class LiveFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val avatar: ImageView? = view.findViewWithTag(TAG_AVATAR)
    private val author: TextView? = view.findViewWithTag(TAG_AUTHOR)
    private val timeAgo: TextView? = view.findViewWithTag(TAG_TIME_AGO)
    private val status: TextView? = view.findViewWithTag(TAG_STATUS)
    private val images: LinearLayout? = view.findViewWithTag(TAG_IMAGES)

    /** Shows [item]; tapping an image calls [onImageClick] with the image's position in the post. */
    fun bind(item: LiveFeedUI, onImageClick: (Any?) -> Any?) {
        avatar?.let { loadInitialsImage(it, item.avatar, item.author) }
        author?.text = item.author
        timeAgo?.text = item.timeAgo
        status?.text = item.status
        status?.isVisible = !item.status.isNullOrEmpty()
        images?.apply {
            removeAllViews()
            val size = (resources.displayMetrics.density * 120).toInt()
            item.liveFeedImages.forEachIndexed { position, image ->
                val attachment = image as AttachmentUI
                val imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setOnClickListener { onImageClick(position) }
                }
                addView(imageView, LinearLayout.LayoutParams(size, size))
                Glide.with(imageView).load(attachment.url).into(imageView)
            }
            (parent as? View)?.isVisible = item.liveFeedImages.isNotEmpty()
        }
    }

    companion object {
        const val TAG_AVATAR = "live_feed_avatar"
        const val TAG_AUTHOR = "live_feed_author"
        const val TAG_TIME_AGO = "live_feed_time_ago"
        const val TAG_STATUS = "live_feed_status"
        const val TAG_IMAGES = "live_feed_images"

        /** Builds the row in code: avatar, author and time in a line, then the text and the images. */
        fun create(parent: ViewGroup): LiveFeedViewHolder {
            val context = parent.context
            val padding = (context.resources.displayMetrics.density * 16).toInt()
            val avatarSize = (context.resources.displayMetrics.density * 40).toInt()
            val header = LinearLayout(context).apply {
                addView(ImageView(context).apply { tag = TAG_AVATAR }, avatarSize, avatarSize)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(padding, 0, 0, 0)
                    addView(TextView(context).apply { tag = TAG_AUTHOR })
                    addView(TextView(context).apply { tag = TAG_TIME_AGO })
                })
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                addView(header, MATCH_PARENT, WRAP_CONTENT)
                addView(TextView(context).apply { tag = TAG_STATUS }, MATCH_PARENT, WRAP_CONTENT)
                addView(HorizontalScrollView(context).apply {
                    addView(LinearLayout(context).apply { tag = TAG_IMAGES })
                }, MATCH_PARENT, WRAP_CONTENT)
            }
            return LiveFeedViewHolder(row)
        }
    }
}
