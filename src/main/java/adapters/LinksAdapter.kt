/*
 * Feeds the participants through ListAdapter's diffing so that only changed rows rebind. The row
 * layout's root must itself be a TextView, since it is cast directly.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.models.ListItem
import com.branelor.chat.R

/** The participants of a chat thread on its info screen, one row with the full name each. */
class LinksAdapter : ListAdapter<ListItem, LinksAdapter.LinkViewHolder>(DIFF) {

    class LinkViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder =
        LinkViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_thread_member, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        val participant = getItem(position)
        /**
         * Trimming drops the stray space when a name part is empty: a first name "A" with an empty
         * last name shows as "A".
         */
        val name = "${participant.firstName} ${participant.lastName}".trim()
        holder.nameView.text = name
        holder.nameView.contentDescription = name
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            // Rows are matched by userId, so a participant whose name changes is updated in place
            // rather than removed and re-added.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.userId == newItem.userId
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
        }
    }
}
