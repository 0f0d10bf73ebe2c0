package app.list

import androidx.recyclerview.widget.RecyclerView
import app.chat.models.ChatUI
import app.ui.binding.ActivityMainBinding

/**
 * Holder for chats with three or more participants; flagEnabled comes from the rooms feature flag
 * read when the row is created.
 */
class ChatFlaggedViewHolder(
    val adapter: ChatAdapter,
    val binding: ActivityMainBinding,
    val flagEnabled: Boolean,
    callback: ChatItemCallback) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored under the plain function type, so callers use it without knowing it is a
     * ChatItemCallback.
     */
    val callback: (ChatUI) -> Unit = callback
}
