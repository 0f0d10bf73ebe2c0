/*
 * Shows a post's image attachments in a Material carousel, one centre-cropped image per item. Each
 * item is an ImageView inside a MaskableFrameLayout, both built in code. The full image loads
 * alongside a thumbnail request, and DiffUtil matches items by attachment id.
 */
package app.attachments.carousel

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.google.android.material.carousel.MaskableFrameLayout

/** The image carousel of a post's attachments; tapping an image hands it to [onClick]. */
class NavigateBackCoroutine(
    val onClick: (AttachmentUI) -> Any?,
) : ListAdapter<AttachmentUI, NavigateBackCoroutine.ImageHolder>(ImageDiff) {

    /** A carousel item: the image in the maskable frame a CarouselLayoutManager requires as each item's root. */
    class ImageHolder(val imageView: ImageView, frame: MaskableFrameLayout) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        /**
         * MATCH_PARENT lets the image fill the frame at whatever size the item is given.
         */
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val frame = MaskableFrameLayout(parent.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.addView(imageView)
        return ImageHolder(imageView, frame)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val attachment = getItem(position)
        holder.imageView.contentDescription = attachment.altText.ifEmpty { attachment.fileName }
        // The thumbnail request runs in parallel with the full request and is shown until the full
        // image at url arrives.
        Glide.with(holder.imageView).load(attachment.url).thumbnail(Glide.with(holder.imageView).load(attachment.thumbnail)).into(holder.imageView)
        // The listener is set again on every bind, so a recycled view reports the attachment it
        // currently shows.
        holder.imageView.setOnClickListener { onClick(attachment) }
    }

    private object ImageDiff : DiffUtil.ItemCallback<AttachmentUI>() {
        /**
         * Items with the same id are the same item. areContentsTheSame then compares with equals,
         * so a change in any compared field rebinds the item.
         */
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }
}
