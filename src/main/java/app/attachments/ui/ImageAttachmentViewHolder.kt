package app.attachments.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import app.runtime.MultiTaskHandler

/**
 * Keeps a reference to its adapter for the click handlers it binds.
 */
class ImageAttachmentViewHolder(
    val adapter: ImageAttachmentAdapter,
    val binding: MultiTaskHandler,
) : ViewHolderBase(binding.root as ConstraintLayout)
