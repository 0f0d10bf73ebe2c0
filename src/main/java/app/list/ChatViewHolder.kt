package app.list

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChoiceBinding
import app.chat.models.ChatUI

/**
 * Holder for chats with fewer than three participants.
 */
class ChatViewHolder(
    val adapter: ChatAdapter,
    val binding: ChoiceBinding,
    callback: ChatItemCallback) : RecyclerView.ViewHolder(binding.root) {

    val callback: (ChatUI) -> Unit = callback

    fun resolveStatusText(resId: Int?): String {
        // A null resource id throws NullPointerException here.
        val id: Int = resId!!
        val strId: String
        // Only these three ids are shown as they are; any other id falls back to one default
        // string.
        if (id == 2132018002 || id == 2132018011 || id == 2132017555) {
            strId = itemView.getResources().getString(id)
        } else {
            strId = itemView.getResources().getString(2132017551)
        }
        return strId
    }
}
