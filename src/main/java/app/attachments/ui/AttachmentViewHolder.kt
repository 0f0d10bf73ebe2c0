package app.attachments.ui

import androidx.constraintlayout.widget.ConstraintLayout
import app.paging.AccountStateStore
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase

/**
 * Holds the adapter so click handlers can reach its listener from the bound item.
 */
class AttachmentViewHolder(
    val adapter: AttachmentListAdapter,
    val binding: AccountStateStore,
) : ViewHolderBase(binding.root as ConstraintLayout)
