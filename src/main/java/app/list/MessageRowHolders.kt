package app.list

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMessageFlaggedBinding
import databinding.ItemMessageReceivedBinding
import databinding.ItemMessageSentBinding
import databinding.ItemMessageSeparatorBinding

// The row holders of MessagesThreadAdapter, one per view type it creates.

/** Type 0: a visible message from another sender. */
class FileUploadQuestion(val adapter: MessagesThreadAdapter, val binding: ItemMessageReceivedBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Type 1: a visible message of the current user. */
class DependencyGraph(val adapter: MessagesThreadAdapter, val binding: ItemMessageSentBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Type 3: another sender's hidden (flagged) message. */
class MultipleOptionQuestion(val binding: ItemMessageFlaggedBinding) : RecyclerView.ViewHolder(binding.root)

/** Type 4: the current user's hidden (flagged) message. */
class MultipleSelectionQuestion(val binding: ItemMessageFlaggedBinding) : RecyclerView.ViewHolder(binding.root)

/** Type 5: a separator row. */
class SingleOptionQuestion(val binding: ItemMessageSeparatorBinding) : RecyclerView.ViewHolder(binding.root)
