package notifications

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNotificationBinding

/**
 * Holds the inflated item binding so binds reach views without looking them up again.
 */
class NotificationViewHolder(val binding: ItemNotificationBinding) :
    RecyclerView.ViewHolder(binding.root)
