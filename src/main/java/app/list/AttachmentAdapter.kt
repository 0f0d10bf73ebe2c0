package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import app.attachments.ui.AttachmentActionListener
import app.attachments.util.AttachmentOpener
import app.chat.messages.ClickAction
import app.ui.binding.DiningMenuItemBinding
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.core.ui.customviews.DownloadButtonProgress

/**
 * Paged list of attachments; showFlagged is handed to every holder as its flagVisible value.
 */
class AttachmentAdapter(
    val listener: AttachmentActionListener,
    val showFlagged: Boolean) : PagingDataAdapter<AttachmentUI, AttachmentViewHolder>(diffCallback) {

    companion object {
        val diffCallback: ItemDiffCallback<AttachmentUI> = ItemDiffCallback<AttachmentUI>(4)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        bindAttachment(holder, position)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int, payloads: List<Any>) {
        var viewHolder: AttachmentViewHolder = holder
        // An empty payload list means a full rebind; any payload at all means only the download
        // button is updated.
        val localList: List<Any?>? = if (payloads.isEmpty()) null else payloads
        if (localList != null) {
            // Payload 1 marks a finished download, payload 2 a failed one
            for (payload in localList) {
                // Payloads other than 1 and 2 are ignored, leaving the button as it was.
                val result: Boolean = (payload == 1)
                val binding: DiningMenuItemBinding = viewHolder.binding
                val downloadButton: DownloadButtonProgress = (binding.attachmentDownloadButton as DownloadButtonProgress)
                if (result) {
                    downloadButton.setSuccess()
                } else {
                    if (payload == 2) {
                        downloadButton.setError()
                    }
                }
            }
            // Returning here skips bindAttachment, so text, icon and click listeners keep their
            // earlier values.
            return
        }
        bindAttachment(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(2131558446, parent, false)
        val unmatched: Int
        // Each required child is looked up in turn; the first one missing is recorded in unmatched
        // and reported by resource name.
        val downloadButton: DownloadButtonProgress? =
            (view.findViewById<View>(2131361955) as DownloadButtonProgress?)
        if (downloadButton != null) {
            val icon: ImageView? = view.findViewById<View>(2131361957) as ImageView?
            if (icon != null) {
                val name: TextView? = view.findViewById<View>(2131361958) as TextView?
                if (name != null) {
                    val altTextBtn: TextView? = view.findViewById<View>(2131361959) as TextView?
                    if (altTextBtn != null) {
                        val flagged: ImageView? = view.findViewById<View>(2131361998) as ImageView?
                        if (flagged != null) {
                            val viewBinding: DiningMenuItemBinding = DiningMenuItemBinding(view as ConstraintLayout, downloadButton, icon, name, flagged, 0)
                            return AttachmentViewHolder(viewBinding, listener, showFlagged)
                        }
                        unmatched = 2131361998
                    } else {
                        unmatched = 2131361959
                    }
                } else {
                    unmatched = 2131361958
                }
            } else {
                unmatched = 2131361957
            }
        } else {
            unmatched = 2131361955
        }
        val missingId: String = "Missing required view with ID: "
        val name2: String = view.getResources().getResourceName(unmatched)
        // A layout missing any required view fails at row creation rather than later during
        // binding.
        throw NullPointerException(missingId + name2)
    }

    fun setErrorByUrl(url: String) {
        // If no item has this URL, indexOfFirst gives -1 and that index is passed on unchecked; if
        // several match, only the first is updated.
        val index: Int = snapshot().indexOfFirst { it?.url == url }
        // Payload 2 is what the partial bind turns into setError.
        notifyItemChanged(index, 2)
    }

    fun setSuccessByUrl(url: String) {
        val index: Int = snapshot().indexOfFirst { it?.url == url }
        // Payload 1 is what the partial bind turns into setSuccess.
        notifyItemChanged(index, 1)
    }

    fun bindAttachment(holder: AttachmentViewHolder, position: Int) {
        // A null item, such as a paging placeholder, leaves the row as it was bound before.
        val viewData: AttachmentUI? = getItem(position)
        if (viewData != null) {
            val binding: DiningMenuItemBinding = holder.binding
            val imageView: ImageView = binding.attachmentIcon
            // Alt text is preferred for accessibility; the file name is used only when alt text is
            // empty.
            imageView.setContentDescription((if (viewData.altText.isEmpty()) viewData.fileName else viewData.altText))
            AttachmentOpener.loadIcon(imageView, viewData)
            val fileName: String? = viewData.fileName
            val nameText: TextView = binding.attachmentName
            nameText.setContentDescription(fileName)
            nameText.setText(viewData.fileName)
            val downloadButton: DownloadButtonProgress = (binding.attachmentDownloadButton as DownloadButtonProgress)
            // Flagged attachments cannot be downloaded, so the button is hidden for them.
            downloadButton.setVisibility((if (!viewData.isFlagged) View.VISIBLE else View.GONE))
            // Resets the button because recycled holders may still show a previous success or
            // error state.
            downloadButton.setInitial()
            binding.root
                .setOnClickListener(ClickAction(4, viewData, holder))
            val flaggedIcon: ImageView = binding.bDownloadAttachmentFlagged
            // The flagged icon shows only when the item is flagged and the holder allows it.
            flaggedIcon.setVisibility((if ((viewData.isFlagged && holder.flagVisible)) View.VISIBLE else View.GONE))
            // A tap on the loading state removes the attachment through type 0, which itself does
            // nothing for flagged items.
            downloadButton.setInitLoadingClick(AttachmentActions(0, viewData, holder))
        }
    }
}
