package messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNotificationMessageBinding as MultiLayoutBinding
import app.calendar.ui.CallbackDispatcher
import com.branelor.notification.center.ui.models.MessageUI
import com.bumptech.glide.c_2
import app.flow.loadInitialsImage
import forms.detail.DiffCallback
import app.notificationcenter.NotificationCenterViewModel
import utils.StringUtils

internal class MessageAdapter(
    private val viewModel: NotificationCenterViewModel,
    private val onMessageClicked: CallbackDispatcher
) : PagingDataAdapter<MessageUI, RecyclerView.ViewHolder>(
    diffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageViewHolder(
        this,
        MultiLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).binding.apply {
            // A null item (a paging placeholder) leaves the recycled views showing whatever they
            // were last bound to.
            getItem(position)?.let { message ->
                dividerView.visibility = if (message.isGroup) View.VISIBLE else View.GONE
                imageView.loadInitialsImage(message.author.avatarUrl, message.author.fullName)
                footerView.text = message.author.fullName
                detailsView.text = message.content
                detailsView.visibility =
                    if (message.content.isBlank()) View.GONE else View.VISIBLE

                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                val attachString = rootView.context.resources.getQuantityString(
                    2131886080,
                    message.attachmentCount,
                    message.attachmentCount
                )
                contentView.text = attachString
                contentView.visibility =
                    if (c_2.q(message.attachmentCount))
                        View.VISIBLE
                    else View.GONE
                // INVISIBLE rather than GONE keeps the row's layout width the same whether or not
                // the message has been seen.
                itemsView.visibility = if (message.seen) View.INVISIBLE else View.VISIBLE
                badgeView.text = message.publishedAt
                // Capitalize the first letter of the text the time view ends up showing
                badgeView.text = badgeView.text.toString().replaceFirstChar { it.uppercase() }
                chipOne.text = rootView.context.getString(2132017342, message.className)
                chipTwo.text = rootView.context.getString(
                    2132017346,
                    message.wards.joinToString(",") { StringUtils.join(it.firstName, " ", it.lastName) }
                )
                // At most two participant names are shown; the extra-participants string is
                // appended only when that count is above zero, otherwise nothing is appended.
                actionView.text = if (message.isGroup) message.threadParticipants.joinToString(
                    limit = 2,
                    truncated = rootView.context.getString(
                        2132017896,
                        message.extraParticipants()
                    ).takeIf { message.extraParticipants() > 0 } ?: ""
                ) { it.fullName } else ""
                actionView.visibility =
                    if (message.isGroup) View.VISIBLE else View.GONE
                // The listener is reset on every bind, so a recycled row never keeps the previous
                // message's callback.
                rootView.setOnClickListener {
                    onMessageClicked(message)
                }
            }
        }
    }

    private companion object {
        val diffCallback = DiffCallback<MessageUI>(8)
    }
}
