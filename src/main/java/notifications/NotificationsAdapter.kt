package notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import databinding.ItemNotificationBinding
import forms.detail.DiffCallback
import ui.notifications.NotificationItem

class NotificationsAdapter(callback: DiffUtil.ItemCallback<NotificationItem>) :
    PagingDataAdapter<NotificationItem, NotificationViewHolder>(callback) {

    companion object {
        /**
         * Shared item comparison to pass in as the callback, so unchanged rows are not rebound.
         */
        val DIFF_CALLBACK = DiffCallback<NotificationItem>()
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = getItem(position)

        // Paging returns null for placeholders that are not loaded yet; those rows are left
        // unbound.
        notification?.let { item ->
            with(holder.binding) {
                message.setExpandableText(item.message)
                date.text = item.date
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding =
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }
}
