package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.threads.ChatViewModel
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI

/**
 * One row per message of the thread details lists, showing who wrote it. seen is true for the
 * seen-by list and false for the sent-to list.
 */
class MessageAdapter(val viewModel: ChatViewModel, val seen: Boolean) :
    ListAdapter<MessageUI, MessageAdapter.PersonViewHolder>(ItemDiffCallback<MessageUI>(2)) {

    class PersonViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder =
        PersonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thread_member, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val name = getItem(position).createdBy.fullName
        holder.nameView.text = name
        holder.nameView.contentDescription = name
    }
}
