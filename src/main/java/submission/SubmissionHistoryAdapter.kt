/*
 * Shows history entries as rows through ListAdapter. Each new list goes through DIFF_CALLBACK on a
 * background thread, and only rows that were added, moved or changed are rebound. Binding copies
 * name, content and createdAt into the holder's three TextViews.
 */
package submission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.submit.assignment.R
import model.NamedItem
import submit.assignment.nav.SubmissionHistoryViewModel

/** The entries of a submission's history: author, text and date, one row each. */
class SubmissionHistoryAdapter(
    val viewModel: SubmissionHistoryViewModel,
) : ListAdapter<NamedItem, SubmissionHistoryAdapter.HistoryViewHolder>(DIFF_CALLBACK) {

    /**
     * The three views are looked up once when the holder is created, not on every bind.
     */
    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(R.id.tvHistoryAuthor)
        val content: TextView = view.findViewById(R.id.tvHistoryContent)
        val date: TextView = view.findViewById(R.id.tvHistoryDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_submission_history, parent, false)
        )

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.author.text = item.name
        holder.content.text = item.content
        // An entry without text, such as a status change, shows only its author and date.
        holder.content.visibility = if (item.content.isEmpty()) View.GONE else View.VISIBLE
        holder.date.text = item.createdAt
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NamedItem>() {
            // Rows with the same id count as the same entry, so an entry whose other fields change
            // is rebound in place rather than removed and re-added.
            override fun areItemsTheSame(oldItem: NamedItem, newItem: NamedItem) = oldItem.id == newItem.id
            // A row is rebound only when equals reports a difference between its old and new item.
            override fun areContentsTheSame(oldItem: NamedItem, newItem: NamedItem) = oldItem == newItem
        }
    }
}
