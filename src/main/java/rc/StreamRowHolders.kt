package rc

import E6.ChatScreenBinding
import E6.ChatScreenCompactBinding
import androidx.recyclerview.widget.RecyclerView

/** An assignment row of the class stream. */
class AttachmentViewHolder(val adapter: AttachmentAdapter, val binding: ChatScreenBinding) :
    RecyclerView.ViewHolder(binding.root)

/** An announcement row of the class stream. */
class StreamItemViewHolder(val adapter: AttachmentAdapter, val binding: ChatScreenCompactBinding) :
    RecyclerView.ViewHolder(binding.root)
