package messages

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNotificationMessageBinding as MultiLayoutBinding
import com.google.android.material.card.MaterialCardView

/**
 * The binding's root view must be a MaterialCardView, otherwise construction fails with a
 * ClassCastException.
 */
internal class MessageViewHolder(
    val adapter: MessageAdapter,
    val binding: MultiLayoutBinding
) : RecyclerView.ViewHolder(binding.rootView as MaterialCardView)
