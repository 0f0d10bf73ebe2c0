/*
 * Shows the selected class's sections as text rows named after their tab. Diffing treats a
 * section's tab as its identity and rebinds the row when the Post differs by equals. A click hands
 * back the section bound at that moment.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import models.Post

/** The selected class's sections (its tabs) in the rooms menu; a click gives the section. */
class SectionAdapter(
    val onSectionClick: (Post) -> Unit,
) : ListAdapter<Post, SectionAdapter.SectionViewHolder>(DIFF) {

    class SectionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = getItem(position)
        /**
         * Underscores become spaces, the whole name is lowercased, and the first letter is
         * capitalized. For example, ABC_DEF shows as "Abc def".
         */
        holder.textView.text = section.tab.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
        holder.textView.setOnClickListener { onSectionClick(section) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Post>() {
            // Identity is the tab alone, so sections with equal tabs count as the same row.
            override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.tab == newItem.tab
            override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
        }
    }
}
