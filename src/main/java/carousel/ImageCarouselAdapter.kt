/*
 * Shows an announcement's image attachments as a horizontal list of square thumbnails. ListAdapter
 * diffs each submitted list with SameAttachment, so only changed rows are rebound. Each row's
 * ImageView is built in code, loaded with Glide and wired to the click callback.
 */
package carousel

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import util.dpToPx

/** The carousel of an announcement's images; a tapped image goes to [onImageClick]. */
class ImageCarouselAdapter(private val onImageClick: (Any?) -> Any?) :
    ListAdapter<AttachmentUI, ImageCarouselAdapter.ImageHolder>(SameAttachment) {

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context)
        /**
         * A fixed 160 dp square. CENTER_CROP fills it and crops whatever overflows, so tall and
         * wide images end up the same size.
         */
        image.layoutParams = RecyclerView.LayoutParams(dpToPx(160), dpToPx(160))
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val attachment = getItem(position)
        // An empty alt text falls back to the file name, so screen readers always have a label.
        holder.image.contentDescription = attachment.altText.ifEmpty { attachment.fileName }
        // Glide shows the thumbnail request while the full image loads, and replaces it once the
        // full url arrives.
        Glide.with(holder.image).load(attachment.url).thumbnail(Glide.with(holder.image).load(attachment.thumbnail)).into(holder.image)
        // Set on every bind, so a recycled holder reports the attachment it shows now, not the one
        // it was created for.
        holder.image.setOnClickListener { onImageClick(attachment) }
    }

    private object SameAttachment : DiffUtil.ItemCallback<AttachmentUI>() {
        /**
         * Rows count as the same item when their ids match, and are rebound only when the
         * attachments differ by equals.
         */
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }
}
