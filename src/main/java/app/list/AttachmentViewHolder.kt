package app.list

import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentActionListener
import app.ui.binding.DiningMenuItemBinding

/**
 * Holds one attachment row; flagVisible decides whether the flagged icon may show for flagged
 * items.
 */
class AttachmentViewHolder(
    val binding: DiningMenuItemBinding,
    val listener: AttachmentActionListener,
    val flagVisible: Boolean) : RecyclerView.ViewHolder(binding.root)
