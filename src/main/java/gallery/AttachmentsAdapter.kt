/*
 * Each attachment becomes a full-width image view built in code, with no layout file; the rows
 * follow the order and size of the attachments list exactly as it was given.
 */
package gallery

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.UiActionHandler
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide

/**
 * Shows attachments as images; a tap hands all the attachments' URLs and the tapped one's position
 * to [onOpen].
 */
class AttachmentsAdapter(
    val attachments: List<AttachmentUI>,
    private val onOpen: (Array<*>, Int) -> Any?,
) : RecyclerView.Adapter<AttachmentsAdapter.ImageHolder>() {

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        /**
         * With wrap_content height, this lets the view's height follow the loaded image's
         * proportions.
         */
        image.adjustViewBounds = true
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val attachment = attachments[position]
        // An empty thumbnail falls back to the full file: with thumbnail "" the image is loaded
        // from attachment.url instead.
        Glide.with(holder.image).load(attachment.thumbnail.ifEmpty { attachment.url }).into(holder.image)
        // A new handler is built at every bind, taking kind 11, this adapter and the callback.
        val open = UiActionHandler(11, this, onOpen)
        // The listener captures the attachment bound here, not a position read at tap time.
        holder.image.setOnClickListener { open(attachment) }
    }

    override fun getItemCount(): Int = attachments.size
}
