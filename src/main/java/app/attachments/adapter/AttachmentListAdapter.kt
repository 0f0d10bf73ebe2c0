/*
 * Binds one message's attachments as rows and routes taps by file type. Audio rows toggle playback
 * through the shared PlaybackHandler and record the playing URL in the ListRefreshGraph. The
 * adapter joins that graph on construction, and the graph rebinds every registered adapter when
 * the URL changes. Taps on other rows, and every long press, go to the listener.
 */
package app.attachments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.attachments.ui.AttachmentActionListener
import app.attachments.util.AttachmentOpener
import app.audio.ListRefreshGraph
import app.chat.messages.ChatViewModel
import app.list.AttachmentViewHolder
import app.list.ItemDiffCallback
import app.ui.binding.DiningMenuItemBinding
import app.ui.binding.PlaybackHandler
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import mime.DocumentType

/**
 * The attachments of one message bubble. Audio attachments play in place through [player]; a tap
 * on any other attachment goes to the listener with the message it belongs to.
 */
class AttachmentListAdapter(
    val viewModel: ChatViewModel,
    val message: MessageUI,
    val placement: AttachmentPlacement,
    val listener: AttachmentActionListener,
    val player: PlaybackHandler,
    val audioHolder: ListRefreshGraph,
) : ListAdapter<AttachmentUI, AttachmentViewHolder>(ItemDiffCallback<AttachmentUI>(4)) {

    /**
     * The adapter registers at construction, so a change of the playing URL in any list also
     * rebinds these rows. The graph keeps this adapter in its set.
     */
    init {
        audioHolder.register(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attachment_row, parent, false)
        val binding = DiningMenuItemBinding(
            view as ConstraintLayout,
            view.findViewById<View>(R.id.attachment_row_download),
            view.findViewById<ImageView>(R.id.attachment_row_icon),
            view.findViewById<TextView>(R.id.attachment_row_name),
            view.findViewById<ImageView>(R.id.attachment_row_flagged),
            0,
        )
        // END placement lays the row out right to left, so on sent messages the row's start and
        // end sides swap.
        if (placement == AttachmentPlacement.END) view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        return AttachmentViewHolder(binding, listener, true)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = getItem(position)
        val binding = holder.binding
        // Accessibility text is the alt text, or the file name when the alt text is empty.
        binding.attachmentIcon.contentDescription = attachment.altText.ifEmpty { attachment.fileName }
        AttachmentOpener.loadIcon(binding.attachmentIcon, attachment)
        binding.attachmentName.text = attachment.fileName
        // The download button is hidden on every row of this list.
        binding.attachmentDownloadButton.visibility = View.GONE
        binding.bDownloadAttachmentFlagged.visibility = if (attachment.isFlagged) View.VISIBLE else View.GONE
        val isAudio = attachment.fileType == DocumentType.AUDIO
        // Activated marks the playing row. Only an audio row whose URL equals the graph's
        // playingUrl is activated, so each rebind after setPlaying moves the mark.
        binding.root.isActivated = isAudio && audioHolder.playingUrl == attachment.url
        binding.root.setOnClickListener {
            if (isAudio) {
                // Tapping the row that is currently playing pauses it and clears the playing URL.
                // Tapping a paused row or a different audio row starts that URL and makes it the
                // playing one.
                if (audioHolder.playingUrl == attachment.url && player.isPlaying) {
                    player.pause()
                    audioHolder.setPlaying(null)
                } else {
                    player.play(attachment.url)
                    audioHolder.setPlaying(attachment.url)
                }
            } else {
                listener.onMessageAttachmentClicked(message, attachment, true)
            }
        }
        binding.root.setOnLongClickListener {
            listener.onAttachmentLongPressed(attachment)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
