package app.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.models.ListItem
import app.chat.threads.ChatViewModel
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI

/**
 * One row per person of the thread details lists: seen is true for the seen-by list and false for
 * the sent-to list. The lists are filled by the thread's collectors with participants (ListItem),
 * though the view model types them as messages; a message row shows its writer.
 */
class MessageAdapter(val viewModel: ChatViewModel, val seen: Boolean) :
    ListAdapter<Any, MessageAdapter.PersonViewHolder>(SameRow) {

    class PersonViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    /** Rows are data classes: equal rows are the same person. */
    private object SameRow : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder =
        PersonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thread_member, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val name = when (val row = getItem(position)) {
            is ListItem -> "${row.firstName} ${row.lastName}"
            is MessageUI -> row.createdBy.fullName
            else -> row.toString()
        }
        holder.nameView.text = name
        holder.nameView.contentDescription = name
    }
}
