package app.attachments.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAttachmentBinding

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: ItemAttachmentBinding
) : RecyclerView.ViewHolder(binding.root){
    /**
     * Holds text for the bound row and starts empty.
     */
    var currentText = ""
}
