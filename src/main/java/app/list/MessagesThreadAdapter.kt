package app.list

import app.attachments.adapter.AttachmentDecoration
import app.attachments.adapter.AttachmentListAdapter
import app.attachments.adapter.AttachmentPlacement
import app.attachments.ui.AttachmentActionListener
import app.audio.ListRefreshGraph
import app.chat.messages.ChatViewModel
import app.chat.messages.MessageOptionsCallback
import app.chat.models.MessageType
import app.flow.loadImageWithInitials
import app.login.dialogs.formatResolvedDate
import app.login.dialogs.formatResolvedTime
import app.login.dialogs.resolveThemeColor
import app.serialization.toFlag
import databinding.ItemMessageReceivedBinding as DetailScreenBinding
import databinding.ItemMessageFlaggedBinding as FabLabelBinding
import app.ui.binding.PlaybackHandler
import databinding.ItemMessageSeparatorBinding as SectionBinding
import databinding.ItemMessageSentBinding as ViewEventDispatcher
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import rooms.flags.RoomsFeatureFlags

/**
 * Paging adapter for one message thread. Own messages and other senders' messages use different
 * holders, and hidden messages are shown as flag-state rows.
 */
class MessagesThreadAdapter(
    val viewModel: ChatViewModel,
    val listener: AttachmentActionListener,
    private val onMessageOptionsClicked: MessageOptionsCallback,
    val playerAdapter: PlaybackHandler,
    val audioHolder: ListRefreshGraph
) : PagingDataAdapter<MessageUI, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = ItemDiffCallback<MessageUI>(2)
    }

    /** Translations shown in place of a message's text, by message id, until cleared. */
    private val translations = HashMap<String, String>()

    /** Each own-message container's constraints as inflated, taken on its first bind. */
    private val layoutDefaults = WeakHashMap<View, ConstraintSet>()

    fun setMessageTranslation(messageId: String, content: String, context: android.content.Context) {
        translations[messageId] = content
        notifyMessageChanged(messageId)
    }

    fun clearTranslation(messageId: String) {
        translations.remove(messageId)
        notifyMessageChanged(messageId)
    }

    private fun notifyMessageChanged(messageId: String) {
        val position = snapshot().indexOfFirst { it?.id == messageId }
        if (position >= 0) notifyItemChanged(position)
    }

    /**
     * This mapping has to stay in step with onCreateViewHolder. Null paging placeholders share
     * type 1 with the user's own visible messages. Own messages with isVisible false get type 4
     * and other senders' get type 3, and both are bound only with flag-state text. Separators get
     * type 5.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item == null -> 1
            item.messageType == MessageType.MESSAGE_TYPE_SEPARATOR -> 5
            item.createdBy.userId == viewModel.userSession.currentUser.value.userId -> if (item.isVisible) 1 else 4
            else -> if (item.isVisible) 0 else 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is FileUploadQuestion -> {
                val item = getItem(position)
                if (item != null) {
                    with(holder.binding) {
                        ivAvatar.contentDescription = item.createdBy.fullName
                        ivAvatar.loadImageWithInitials(
                            item.createdBy.avatarUrl,
                            item.createdBy.fullName,
                            item.createdBy.placeHolderBackgroundColor,
                            item.createdBy.placeHolderFontColor,
                            4
                        )
                        senderName.text = item.createdBy.fullName
                        senderName.contentDescription = item.createdBy.fullName
                        with(rvAttachments) {
                            visibility = if (item.messageAttachments.isNotEmpty()) View.VISIBLE else View.GONE
                        }
                        // The thread is read from the view model on every bind, so a change to the
                        // thread's translate setting takes effect only when rows are rebound.
                        val isAutoTranslateOn =
                            holder.adapter.viewModel.selectedThread.value?.translateMessages.toFlag()
                        val messageText = item.body
                        content.text = messageText
                        translations[item.id]?.let { content.text = it }
                        content.contentDescription = content.text
                        // The attribution mark appears only for a translated message while the
                        // thread's own auto-translate setting is off.
                        ivGoogleAttribution.visibility =
                            if (isAutoTranslateOn.not() && item.isTranslated) View.VISIBLE else View.GONE
                        broadcastIndicator.visibility =
                            if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST) View.VISIBLE else View.GONE
                        broadcastIndicatorImage.visibility =
                            if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST) View.VISIBLE else View.GONE
                        // Received messages keep their timestamp hidden, but its text and
                        // description are still filled in.
                        messageTimeStamp.apply {
                            visibility = View.GONE
                            text = item.createdAt
                            contentDescription = item.createdAt
                        }
                        broadcastDivider.visibility = View.GONE
                        // The menu stays hidden, but its click still goes to the message options
                        // callback.
                        optionsMenu.apply {
                            visibility = View.GONE
                            setOnClickListener {
                                holder.adapter.onMessageOptionsClicked(item)
                            }
                        }
                        // A long press on the message opens the same options (the menu is hidden).
                        messageBodyCard.setOnLongClickListener { holder.adapter.onMessageOptionsClicked(item); true }
                        // In group chats the avatar is shown only on the last message of a run by the same sender
                        if (holder.bindingAdapterPosition + 1 < holder.adapter.snapshot().size) {
                            // Reading a neighbour with getItem also counts as an access for paging
                            // and may trigger loading near that position.
                            val thread = holder.adapter.viewModel.selectedThread.value
                            // In one-to-one threads the avatar is removed entirely. In group chats
                            // INVISIBLE rather than GONE keeps the avatar's space, so consecutive
                            // bubbles from one sender stay aligned. A null neighbour, such as an
                            // unloaded placeholder, counts as a different sender and shows the
                            // avatar.
                            ivAvatar.visibility =
                                if (thread?.isGroupChat.toFlag().not()) View.GONE
                                else if (holder.adapter.getItem(holder.bindingAdapterPosition + 1)?.createdBy?.userId == item.createdBy.userId) View.INVISIBLE
                                else View.VISIBLE
                        } else {
                            ivAvatar.visibility =
                                if (holder.adapter.viewModel.selectedThread.value?.isGroupChat.toFlag().not()) View.GONE
                                else View.VISIBLE
                        }

                        if (item.messageAttachments.isNotEmpty()) {
                            // Received messages lay out attachments at START, sent ones at END.
                            // Each bind builds a fresh adapter for this message's attachments.
                            val adapter = AttachmentListAdapter(
                                holder.adapter.viewModel,
                                item,
                                AttachmentPlacement.START,
                                holder.adapter.listener,
                                holder.adapter.playerAdapter,
                                holder.adapter.audioHolder
                            )
                            if (rvAttachments.itemDecorationCount == 0) rvAttachments.addItemDecoration(AttachmentDecoration())
                            rvAttachments.adapter = adapter
                            adapter.submitList(item.messageAttachments)
                        }
                        // With resolveRefs set to true, typedValue.data holds the final colour,
                        // not a reference, so it can be passed straight to setCardBackgroundColor
                        // for default messages.
                        val typedValue = TypedValue()
                        messageContainer.context.theme.resolveAttribute(
                            R.attr.colorBackgroundFloating,
                            typedValue,
                            true
                        )
                        // Visibility depends on the trimmed content, while the text shown above
                        // comes from body. A whitespace-only content hides the card even when body
                        // is set.
                        messageBodyCard.visibility =
                            if (item.content.trim().isNotEmpty()) View.VISIBLE else View.GONE
                        when {
                            item.messageType == MessageType.MESSAGE_TYPE_DEFAULT -> messageBodyCard.setCardBackgroundColor(
                                typedValue.data
                            )

                            // Broadcasts and PBIS-note messages share the silver card colour and
                            // the message_body_card drawable.
                            item.messageType == MessageType.MESSAGE_TYPE_BROADCAST || item.associationUI is AssociationUI.PbisNoteUI -> {
                                messageBodyCard.apply {
                                    setCardBackgroundColor(context.getColor(R.color.color_silver_100))
                                    background = AppCompatResources.getDrawable(context, R.drawable.message_body_card)
                                }
                            }

                            else -> {

                            }
                        }
                        val isPbisNote = item.associationUI is AssociationUI.PbisNoteUI
                        pbisCard.visibility = if (isPbisNote) View.VISIBLE else View.GONE
                        if (isPbisNote) {
                            pbisCard.setCardBackgroundColor(pbisCard.context.getColor(R.color.color_silver_100))
                            pbisNote.text = (item.associationUI as AssociationUI.PbisNoteUI).note
                        }
                        // The flag icon needs both the message to be flagged and the flag details
                        // to allow it for the current user.
                        ivFlaggedIcon.visibility =
                            if (item.isFlagged && item.flagDetails.isFlagVisible(viewModel.userSession.currentUser.value.userId))
                                View.VISIBLE else View.GONE
                        // The resolution line is shown only when the flag details allow it for the
                        // current user. Its template is filled with the resolved date and then the
                        // resolved time.
                        if (item.flagDetails.isResolutionVisible(viewModel.userSession.currentUser.value.userId)) {
                            resolutionDate.visibility = View.VISIBLE
                            resolutionDate.text = String.format(
                                messageContainer.context.getString(R.string.flag_resolution_indicator),
                                formatResolvedDate(item.flagDetails.resolvedAt),
                                formatResolvedTime(item.flagDetails.resolvedAt)
                            )
                        } else
                            resolutionDate.visibility = View.GONE
                    }
                }
            }

            holder is DependencyGraph -> {
                val item = getItem(position)
                if (item != null) {
                    with(holder.adapter) {
                        // This cast assumes the view model's flagManager is a RoomsFeatureFlags;
                        // any other implementation throws ClassCastException on every bind of an
                        // own message.
                        val seenReceiptsEnabled = (viewModel.flagManager as RoomsFeatureFlags).seenReceiptsEnabled
                        with(holder.binding) {
                            content.text = item.content.trim()
                            // With seen receipts off, the seen view is left as it is, and neither
                            // its icon nor its visibility is set here.
                            if (seenReceiptsEnabled) {
                                if (item.markAsRead) {
                                    with(seen) {
                                        contentDescription = context.getString(R.string.rooms_read_icon_voiceover)
                                        setBackgroundResource(R.drawable.notifications_success_icon)
                                    }
                                } else {
                                    with(seen) {
                                        contentDescription = context.getString(R.string.rooms_not_read_icon_voiceover)
                                        setBackgroundResource(R.drawable.notifications_info_inactive_icon)
                                    }
                                }
                                // Only the item at adapter position 0 shows the seen indicator.
                                // Line 199 applies the same rule to the timestamp.
                                seen.visibility = if (holder.bindingAdapterPosition == 0) View.VISIBLE else View.GONE
                            }
                            ivMessageFailed.apply {
                                // The delayed transition has to start before the visibility change
                                // below, so the show or hide of the failed icon and the bounds of
                                // its siblings are animated. The view's parent is assumed to be a
                                // ViewGroup.
                                TransitionManager.beginDelayedTransition(parent as ViewGroup, ChangeBounds())
                                // Only status 2 (failed) shows the failed icon.
                                visibility = when (item.status) {
                                    2 -> View.VISIBLE
                                    else -> View.GONE
                                }
                            }
                            messageTimeStamp.apply {
                                visibility = if (holder.bindingAdapterPosition == 0) View.VISIBLE else View.GONE
                                contentDescription = item.createdAt
                                text = item.createdAt
                            }
                            // The assignment card shows only for an assignment association with a
                            // non-empty id. Every other association hides it.
                            when (item.associationUI) {
                                is AssociationUI.AssignmentUI -> {
                                    with(assignmentCard) {
                                        visibility =
                                            if ((item.associationUI as AssociationUI.AssignmentUI).id.isNotEmpty()) View.VISIBLE else View.GONE
                                        setOnClickListener {
                                            holder.adapter.onMessageOptionsClicked(item)
                                        }
                                    }
                                }

                                else -> {
                                    assignmentCard.visibility = View.GONE
                                }
                            }

                            statusTitle.apply {
                                // Status 1 is sending, status 2 is failed
                                when (item.status) {
                                    1, 2 -> {
                                        visibility = View.VISIBLE
                                        setTextColor(
                                            if (item.status == 2) context.resolveThemeColor(
                                                R.attr.colorError
                                            ) else context.resolveThemeColor(R.attr.colorPrimary)
                                        )
                                        // Both states share the title view. Only a failed message
                                        // gets the exclamation drawable at the start. Passing null
                                        // clears a drawable left over from an earlier failed bind.
                                        text = context.getString(if (item.status == 2) R.string.failed_to_send else R.string.message_sending)
                                        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_exclamation)
                                        setCompoundDrawablesWithIntrinsicBounds(
                                            if (item.status == 2) drawable else null, null, null, null
                                        )
                                    }

                                    else -> {
                                        visibility = View.GONE
                                    }
                                }
                                // Tapping the status title opens the message options for this
                                // item, whatever its status.
                                setOnClickListener {
                                    holder.adapter.onMessageOptionsClicked(item)
                                }
                            }
                            messageBodyCard.apply {
                                visibility =
                                    if (item.content.trim().isNotEmpty()) View.VISIBLE else View.GONE
                                // The card's click handler receives the seen-receipts flag so it
                                // can act on it when the card is tapped.
                                setOnClickListener(
                                    MessageCardClickListener(
                                        item,
                                        holder,
                                        seenReceiptsEnabled,
                                        holder.adapter
                                    )
                                )
                                // A long press on an own message opens its options too (the menu and info button are hidden).
                                setOnLongClickListener { holder.adapter.onMessageOptionsClicked(item); true }
                                if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST) {
                                    setCardBackgroundColor(context.getColor(R.color.color_silver_100))
                                    background = AppCompatResources.getDrawable(context, R.drawable.message_body_card)
                                }
                            }
                            // Sent PBIS notes use their own card (pbisCardSent), styled in the
                            // same silver as on the received side.
                            val isPbisNote = item.associationUI is AssociationUI.PbisNoteUI
                            pbisCardSent.visibility = if (isPbisNote) View.VISIBLE else View.GONE
                            if (isPbisNote) {
                                pbisCardSent.setCardBackgroundColor(pbisCardSent.context.getColor(R.color.color_silver_100))
                                pbisNoteSent.text = (item.associationUI as AssociationUI.PbisNoteUI).note
                            }
                            with(rvAttachments) {
                                visibility =
                                    if (item.messageAttachments.isEmpty()) View.GONE else View.VISIBLE
                                if (item.messageAttachments.isNotEmpty()) {
                                    val adapter = AttachmentListAdapter(
                                        holder.adapter.viewModel,
                                        item,
                                        AttachmentPlacement.END,
                                        holder.adapter.listener,
                                        holder.adapter.playerAdapter,
                                        holder.adapter.audioHolder
                                    )
                                    if (itemDecorationCount == 0) this.addItemDecoration(AttachmentDecoration())
                                    this.adapter = adapter
                                    adapter.submitList(item.messageAttachments)
                                }
                            }
                            // Constraints are rewritten for failed messages (status 2); other
                            // messages get the container's original constraints back. The
                            // layout depends on whether there is text: with an empty body the
                            // failed icon and status title hang off the attachment list, otherwise
                            // off the message card.
                            val constraintSet = ConstraintSet()
                            val defaultConstraints = layoutDefaults.getOrPut(messageContainer) {
                                ConstraintSet().apply { clone(messageContainer) }
                            }
                            if (item.status == 2) {
                                with(messageContainer) {
                                    // Cloning first copies the container's current constraints, so
                                    // the connect calls below change only the listed anchors and
                                    // keep the rest of the layout.
                                    constraintSet.clone(this)
                                    if (item.content.isEmpty()) {
                                        constraintSet.connect(
                                            ivMessageFailed.id,
                                            ConstraintSet.BOTTOM,
                                            rvAttachments.id,
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                        constraintSet.connect(
                                            ivMessageFailed.id,
                                            ConstraintSet.END,
                                            ConstraintLayout.LayoutParams.PARENT_ID,
                                            ConstraintSet.END,
                                            0
                                        )
                                        constraintSet.connect(
                                            ivMessageFailed.id,
                                            ConstraintSet.TOP,
                                            rvAttachments.id,
                                            ConstraintSet.TOP,
                                            0
                                        )
                                        // The ConstraintSet margin is in pixels, not dp, so 14
                                        // keeps a fixed pixel gap between the attachment list and
                                        // the failed icon whatever the screen density.
                                        constraintSet.connect(
                                            rvAttachments.id,
                                            ConstraintSet.END,
                                            ivMessageFailed.id,
                                            ConstraintSet.START,
                                            14
                                        )
                                        constraintSet.connect(
                                            statusTitle.id,
                                            ConstraintSet.END,
                                            rvAttachments.id,
                                            ConstraintSet.START,
                                            0
                                        )
                                        constraintSet.connect(
                                            statusTitle.id,
                                            ConstraintSet.TOP,
                                            rvAttachments.id,
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                    } else {
                                        constraintSet.connect(
                                            ivMessageFailed.id,
                                            ConstraintSet.BOTTOM,
                                            messageBodyCard.id,
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                        constraintSet.connect(
                                            ivMessageFailed.id,
                                            ConstraintSet.END,
                                            ConstraintLayout.LayoutParams.PARENT_ID,
                                            ConstraintSet.END,
                                            0
                                        )
                                        constraintSet.connect(
                                            ivMessageFailed.id,
                                            ConstraintSet.TOP,
                                            messageBodyCard.id,
                                            ConstraintSet.TOP,
                                            0
                                        )
                                        constraintSet.connect(
                                            statusTitle.id,
                                            ConstraintSet.START,
                                            messageBodyCard.id,
                                            ConstraintSet.START,
                                            0
                                        )
                                        constraintSet.connect(
                                            statusTitle.id,
                                            ConstraintSet.TOP,
                                            messageBodyCard.id,
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                    }
                                    // The connect calls have no effect until the set is applied
                                    // back to the same container they were cloned from.
                                    constraintSet.applyTo(this)
                                }
                            } else {
                                constraintSet.clone(defaultConstraints)
                                for (i in 0 until messageContainer.childCount) {
                                    val child = messageContainer.getChildAt(i)
                                    constraintSet.setVisibility(child.id, child.visibility)
                                }
                                constraintSet.applyTo(messageContainer)
                            }
                            // The info button is always hidden, yet it still routes clicks to the
                            // message options callback.
                            bInfo.apply {
                                visibility = View.GONE
                                setOnClickListener {
                                    holder.adapter.onMessageOptionsClicked(item)
                                }
                            }
                        }
                    }
                }
            }

            holder is MultipleOptionQuestion -> {
                val item = getItem(position)
                if (item != null) {
                    with(holder.binding) {
                        // The voiceover template is formatted with the sender's full name.
                        flagIcon.contentDescription =
                            holder.binding.root.context.getString(R.string.flag_icon_voiceover).format(item.createdBy.fullName)
                        // An open, unresolved flag uses the flag wording. Both strings are filled
                        // with the date and time from resolvedAt.
                        flagState.text = if (item.flagDetails.isOpen && item.flagDetails.isUnresolved) {
                            String.format(
                                holder.binding.root.context.getString(R.string.resolved_by_date_time_flag),
                                formatResolvedDate(item.flagDetails.resolvedAt),
                                formatResolvedTime(item.flagDetails.resolvedAt)
                            )
                        } else {
                            String.format(
                                holder.binding.root.context.getString(R.string.resolved_by_date_time),
                                formatResolvedDate(item.flagDetails.resolvedAt),
                                formatResolvedTime(item.flagDetails.resolvedAt)
                            )
                        }
                    }
                }
            }

            holder is MultipleSelectionQuestion -> {
                val item = getItem(position)
                if (item != null) {
                    with(holder.binding) {
                        flagIcon.contentDescription =
                            holder.binding.root.context.getString(R.string.flag_icon_voiceover).format(item.createdBy.fullName)
                        // Same rule as the other flag-state holder: an open, unresolved flag picks
                        // the flag wording, and anything else picks the plain resolved wording.
                        flagState.text = if (item.flagDetails.isOpen && item.flagDetails.isUnresolved) {
                            String.format(
                                holder.binding.root.context.getString(R.string.resolved_by_date_time_flag),
                                formatResolvedDate(item.flagDetails.resolvedAt),
                                formatResolvedTime(item.flagDetails.resolvedAt)
                            )
                        } else {
                            String.format(
                                holder.binding.root.context.getString(R.string.resolved_by_date_time),
                                formatResolvedDate(item.flagDetails.resolvedAt),
                                formatResolvedTime(item.flagDetails.resolvedAt)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 2 is never returned by getItemViewType. Any type not listed here throws
     * IllegalStateException, so a new value there needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    DetailScreenBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.fragment_logged_in, parent, false))
                FileUploadQuestion(this, binding)
            }
            1 -> {
                val binding =
                    ViewEventDispatcher.bind(LayoutInflater.from(parent.context).inflate(R.layout.map_sub_fragment, parent, false))
                DependencyGraph(this, binding)
            }
            3 -> {
                val binding = FabLabelBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.fragment_logged_in_dashboard, parent, false))
                MultipleOptionQuestion(binding)
            }
            4 -> {
                val binding = FabLabelBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.map_fragment, parent, false))
                MultipleSelectionQuestion(binding)
            }
            5 -> {
                val binding = SectionBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.scan_fragment, parent, false))
                SingleOptionQuestion(binding)
            }
            else -> throw IllegalStateException()
        }
    }
}
