package app.attachments.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentClickListener(
    private val adapter: AttachmentAdapter,
    private val attachment: AttachmentUI,
    private val holder: AttachmentViewHolder,
    private val position: Int,
    private val downloadButtonEnabled: Boolean
) : View.OnClickListener {
    /**
     * A set onAttachmentClick takes over the click. Navigation runs only when the callback is
     * null.
     */
    override fun onClick(view: View?) {
        adapter.onAttachmentClick?.invoke(attachment)
            ?: holder.binding.root.findNavController().navigate(
                R.id.action_global_viewAttachment,
                Bundle().apply {
                    // The viewer gets the whole list plus the clicked index, so position must
                    // index into this same list.
                    putParcelableArray("attachments", adapter.attachments.toTypedArray())
                    putInt("position", position)
                    putBoolean("download_button_enabled", downloadButtonEnabled)
                }
            )
    }
}
