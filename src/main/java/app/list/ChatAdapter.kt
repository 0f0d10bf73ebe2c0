package app.list

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChoiceBinding
import app.chat.messages.ChatDependencies
import app.chat.messages.ClickAction
import app.chat.models.ChatUI
import app.flow.ViewUtilsKt
import app.ui.binding.ActivityMainBinding
import com.branelor.core.ui.customviews.BadgeView
import com.branelor.core.ui.customviews.TimeAgo
import com.bumptech.glide.c_2
import rooms.flags.RoomsFeatureFlags

/**
 * Chat list with two row layouts chosen by participant count; the layout resource id doubles as
 * the view type.
 */
class ChatAdapter(val viewModel: ChatDependencies) : PagingDataAdapter<ChatUI, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback: ItemDiffCallback<ChatUI> = ItemDiffCallback<ChatUI>(5)

        /**
         * Uses the last message as the title; when it is empty, a hidden message gets a status
         * string and anything else gets the sender followed by a fixed string.
         */
        fun buildChatTitle(
            item: ChatUI,
            context: Context
        ): String {
            val lastMessage: String = item.lastMessage
            if (lastMessage.length == 0) {
                val status: String = item.flagStatus
                val vis: String = item.visibility
                val res: String = item.resolutionType
                // Both status checks need the message to be hidden; any other combination falls
                // through to the sender form.
                if ((status == "MESSAGE_FLAG_STATUS_CLOSED" && res == "RESOLUTION_TYPE_RESOLVED" && vis == "VISIBILITY_HIDDEN")) {
                    return context.getString(2132017934)
                }
                if ((status == "MESSAGE_FLAG_STATUS_OPEN" && res == "RESOLUTION_TYPE_UNRESOLVED" && vis == "VISIBILITY_HIDDEN")) {
                    return context.getString(2132017724)
                }
                return (item.sentBy + " " + context.getString(2132017981))
            }
            return lastMessage
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Three or more participants choose the flagged layout; a null placeholder uses the plain
        // layout.
        val type: Int? = when (val chat: ChatUI? = getItem(position)) {
            null -> null
            else -> (if (chat.totalParticipants >= 3) 2131558606 else 2131558607)
        }
        return type ?: 2131558607
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholders are not bound, so a recycled row keeps its old content until real data
        // arrives.
        val item: ChatUI = getItem(position) ?: return
        if (holder is ChatViewHolder) {
            // The group flag comes from c_2.q applied to the participant count.
            val isGroup: Boolean = c_2.q(item.totalParticipants)
            val date: String = item.timeAgo
            val title: String = item.title
            val unreadCount: Int = item.unreadMessagesCount
            val unreadMessages: Boolean = item.unreadMessages
            val displayName: String? = item.displayName
            val viewBinding: ChoiceBinding = holder.binding
            val thisBinding: ChoiceBinding = viewBinding
            viewBinding.container.setOnClickListener(ClickAction(6, holder, item))
            val avatar: ImageView = viewBinding.avatar
            avatar.setContentDescription(displayName)
            ViewUtilsKt.loadImage(
                avatar,
                item.avatar,
                item.title,
                2131100506,
                2131100486,
                4
            )
            val statusText: TextView = viewBinding.statusText
            val roleResId: Int = item.roleResId
            if (isGroup) {
                // Only group rows with this role add the wards list to the status line; every
                // other row uses the plain status text below.
                if (roleResId == 2132017555) {
                    val statusString: String = holder.resolveStatusText(roleResId)
                    val resources: Resources = holder.itemView.getResources()
                    val separator: String = resources.getString(2132018123)
                    val wardsList: List<String> = item.wards
                    // At most two wards are named and the rest are counted; for example five wards
                    // become "A, B, +3".
                    val formattedWards: String = if (wardsList.size > 2) {
                        val elements: MutableList<String> = wardsList.subList(0, 2).toMutableList()
                        elements.add("+" + (wardsList.size - 2))
                        elements.joinToString()
                    } else {
                        wardsList.joinToString()
                    }
                    val statusValue: String = statusString + " " + separator + " " + formattedWards
                    statusText.setText(statusValue)
                    val chatTitle: String = buildChatTitle(
                        item,
                        thisBinding.root.getContext()
                    )
                    val titleBinding: TextView = thisBinding.titleText
                    titleBinding.setText(chatTitle)
                    val hasUnread: Boolean = unreadMessages
                    // Bold marks a chat with unread messages; otherwise the default typeface is
                    // set back, which matters for recycled rows.
                    val typeface: Typeface = when {
                        hasUnread -> Typeface.DEFAULT_BOLD
                        else -> null
                    } ?: Typeface.DEFAULT
                    titleBinding.setTypeface(typeface)
                    val messageIndicator: BadgeView = thisBinding.badge
                    messageIndicator.setContentDescription(
                        messageIndicator.getResources().getQuantityString(2131886091, unreadCount, unreadCount)
                    )
                    messageIndicator.setBadgeCount(unreadCount)
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    messageIndicator.setVisibility((if (unreadMessages) 0 else 8))
                    val messagePreview: TextView = thisBinding.messageText
                    messagePreview.setText(title)
                    val timeAgoView: TimeAgo = thisBinding.timeAgo
                    timeAgoView.setText(date)
                    return
                }
            }
            statusText.setText(holder.resolveStatusText(roleResId))
            val chatTitle: String = buildChatTitle(
                item,
                thisBinding.root.getContext()
            )
            val titleBinding: TextView = thisBinding.titleText
            titleBinding.setText(chatTitle)
            val hasUnread: Boolean = unreadMessages
            val typeface: Typeface = when {
                hasUnread -> Typeface.DEFAULT_BOLD
                else -> null
            } ?: Typeface.DEFAULT
            titleBinding.setTypeface(typeface)
            val messageIndicator: BadgeView = thisBinding.badge
            messageIndicator.setContentDescription(
                messageIndicator.getResources().getQuantityString(2131886091, unreadCount, unreadCount)
            )
            messageIndicator.setBadgeCount(unreadCount)
            messageIndicator.setVisibility((if (unreadMessages) 0 else 8))
            val messagePreview: TextView = thisBinding.messageText
            messagePreview.setText(title)
            val timeAgoView: TimeAgo = thisBinding.timeAgo
            timeAgoView.setText(date)
            return
        } else
            if (holder is ChatFlaggedViewHolder) {
                val date: String = item.timeAgo
                val title: String = item.title
                val unreadCount: Int = item.unreadMessagesCount
                val unreadMessages: Boolean = item.unreadMessages
                val totalParticipants: Int = item.totalParticipants
                val displayName: String? = item.displayName
                val viewBinding: ActivityMainBinding = holder.binding
                val thisBinding: ActivityMainBinding = viewBinding
                viewBinding.container.setOnClickListener(ClickAction(5, holder, item))
                val avatar: ImageView = viewBinding.avatar
                avatar.setContentDescription(displayName)
                ViewUtilsKt.loadImageWithInitials(
                    avatar,
                    item.avatar,
                    item.displayName,
                    true,
                    2131100506,
                    2131100486
                )
                val participantAvatarView: ImageView = viewBinding.participantAvatar
                participantAvatarView.setContentDescription(item.participantNames)
                val root: View = viewBinding.root
                // Above three participants the second avatar shows a count string built from total
                // minus two, with no image; for example 6 participants pass 4.
                val avatarText: String? = if (totalParticipants > 3) {
                    root.getContext().getString(2132018090, totalParticipants - 2)
                } else {
                    item.titleHead
                }
                ViewUtilsKt.loadImageWithInitials(
                    participantAvatarView,
                    if (totalParticipants > 3) null else item.firstAvatar,
                    avatarText,
                    true,
                    2131100506,
                    2131100486
                )
                val chatTitle: String = buildChatTitle(
                    item,
                    root.getContext()
                )
                val titleBinding: TextView = thisBinding.titleText
                // This title is replaced at once by the last message further down, so the flagged
                // row ends up showing the raw last message.
                titleBinding.setText(chatTitle)
                val hasUnread: Boolean = unreadMessages
                val typeface: Typeface = when {
                    hasUnread -> Typeface.DEFAULT_BOLD
                    else -> null
                } ?: Typeface.DEFAULT
                titleBinding.setTypeface(typeface)
                val messageIndicator: BadgeView = thisBinding.badge
                messageIndicator.setContentDescription(
                    messageIndicator.getResources().getQuantityString(2131886091, unreadCount, unreadCount)
                )
                messageIndicator.setBadgeCount(unreadCount)
                messageIndicator.setVisibility((if (unreadMessages) 0 else 8))
                val messagePreview: TextView = thisBinding.subtitleText
                messagePreview.setText(title)
                titleBinding.setText(item.lastMessage)
                val flaggedIcon: ImageView = thisBinding.flaggedIcon
                flaggedIcon.setVisibility(
                    if (c_2.q(item.flaggedMessageCount) && holder.flagEnabled) 0 else 8)
                val timeAgoView: TimeAgo = thisBinding.timeAgo
                timeAgoView.setContentDescription(date)
                timeAgoView.setText(date)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The view type equals the layout id, so it must match the values returned by
        // getItemViewType.
        if (viewType == 2131558606) {
            val view: View = inflater.inflate(2131558606, parent, false)
            val layout: ConstraintLayout = view as ConstraintLayout
            val unmatched: Int
            val avatar: ImageView? = view.findViewById<View>(2131362543) as ImageView?
            if (avatar != null) {
                val participantAvatar: ImageView? = view.findViewById<View>(2131362558) as ImageView?
                if (participantAvatar != null) {
                    val flaggedIcon: ImageView? = view.findViewById<View>(2131362578) as ImageView?
                    if (flaggedIcon != null) {
                        val statusText: TextView? = view.findViewById<View>(2131363361) as TextView?
                        if (statusText != null) {
                            val titleText: TextView? = view.findViewById<View>(2131363399) as TextView?
                            if (titleText != null) {
                                val messageText: TextView? = view.findViewById<View>(2131363461) as TextView?
                                if (messageText != null) {
                                    val timeAgo: TimeAgo? = view.findViewById<View>(2131363472) as TimeAgo?
                                    if (timeAgo != null) {
                                        val badge: BadgeView? = view.findViewById<View>(2131363478) as BadgeView?
                                        if (badge != null) {
                                            val viewBinding: ActivityMainBinding = ActivityMainBinding(layout, layout, avatar, participantAvatar, flaggedIcon, statusText, messageText, timeAgo, badge, 0)
                                            // The feature flag is read once per created holder, so
                                            // a later change only reaches newly created rows.
                                            val flagEnabled: Boolean = (viewModel.featureFlags as RoomsFeatureFlags).isFlaggedMessagesEnabled()
                                            val callback: ChatItemCallback = ChatItemCallback(
                                                this, 0
                                            )
                                            return ChatFlaggedViewHolder(this, viewBinding, flagEnabled, callback)
                                        }
                                        unmatched = 2131363478
                                    } else {
                                        unmatched = 2131363472
                                    }
                                } else {
                                    unmatched = 2131363461
                                }
                            } else {
                                unmatched = 2131363399
                            }
                        } else {
                            unmatched = 2131363361
                        }
                    } else {
                        unmatched = 2131362578
                    }
                } else {
                    unmatched = 2131362558
                }
            } else {
                unmatched = 2131362543
            }
            val missingId: String = "Missing required view with ID: "
            val name: String = view.getResources().getResourceName(unmatched)
            // Reports the first required view missing from the group layout by its resource name.
            throw NullPointerException(missingId + name)
        }
        val view: View = inflater.inflate(2131558607, parent, false)
        val layout: ConstraintLayout = view as ConstraintLayout
        val unmatched: Int
        val avatar: ImageView? = view.findViewById<View>(2131362543) as ImageView?
        if (avatar != null) {
            val statusText: TextView? = view.findViewById<View>(2131363361) as TextView?
            if (statusText != null) {
                val titleText: TextView? = view.findViewById<View>(2131363399) as TextView?
                if (titleText != null) {
                    val messageText: TextView? = view.findViewById<View>(2131363461) as TextView?
                    if (messageText != null) {
                        val timeAgo: TimeAgo? = view.findViewById<View>(2131363472) as TimeAgo?
                        if (timeAgo != null) {
                            val badge: BadgeView? = view.findViewById<View>(2131363478) as BadgeView?
                            if (badge != null) {
                                val binding: ChoiceBinding = ChoiceBinding(layout, layout, avatar, statusText, titleText, messageText, timeAgo, badge, 3)
                                val callback: ChatItemCallback = ChatItemCallback(
                                    this, 1
                                )
                                return ChatViewHolder(this, binding, callback)
                            }
                            unmatched = 2131363478
                        } else {
                            unmatched = 2131363472
                        }
                    } else {
                        unmatched = 2131363461
                    }
                } else {
                    unmatched = 2131363399
                }
            } else {
                unmatched = 2131363361
            }
        } else {
            unmatched = 2131362543
        }
        val missingId: String = "Missing required view with ID: "
        val name: String = view.getResources().getResourceName(unmatched)
        // Reports the first required view missing from the single-chat layout by its resource
        // name.
        throw NullPointerException(missingId + name)
    }
}
