package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import messageslist.ChatViewModel

/**
 * The class's chat threads, one row each: the thread's title (its sender's name when it has none)
 * and its last message's text and time, and a badge while unread. A tap opens the thread through [viewModel].
 */
class ChatMessagesAdapter(val viewModel: ChatViewModel) :
    PagingDataAdapter<MessageUI, ChatMessagesAdapter.ThreadViewHolder>(DIFF) {

    private var itemListener: ((MessageUI) -> Unit)? = null

    class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.chat_row_title)
        val message: TextView = view.findViewById(R.id.chat_row_message)
        val timeAgo: TextView = view.findViewById(R.id.chat_row_time_ago)
        val badge: View = view.findViewById(R.id.chat_row_badge)
    }

    /** Told of every tapped thread, before it opens. */
    fun setItemListener(listener: (MessageUI) -> Unit) {
        itemListener = listener
    }

    /** Reloads the threads, e.g. after a chat was started. */
    fun update() = refresh()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder =
        ThreadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_row, parent, false))

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        // A placeholder (null) row stays as recycled until its page loads.
        val item = getItem(position) ?: return
        holder.title.text = item.threadTitle.ifEmpty { item.createdBy.fullName.trim() }
        holder.message.text = item.body
        holder.timeAgo.text = item.createdAt
        holder.badge.visibility = if (item.markAsRead) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            itemListener?.invoke(item)
            viewModel.openThread(item)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MessageUI>() {
            override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) =
                oldItem.chatThreadId == newItem.chatThreadId

            override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
        }
    }
}
