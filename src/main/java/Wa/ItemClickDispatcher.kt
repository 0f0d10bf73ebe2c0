package Wa

import android.view.View
import rc.AttachmentViewHolder
import rc.StreamItemViewHolder
import vc.FileUploadQuestion

/** A tap on a stream row (kind 12 an assignment, 11 an announcement) opens the item. */
class ItemClickDispatcher(
    val kind: Int,
    val holder: Any,
    val item: FileUploadQuestion,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapter = if (kind == 12) (holder as AttachmentViewHolder).adapter else (holder as StreamItemViewHolder).adapter
        adapter.viewModel.openItem(item)
    }
}
