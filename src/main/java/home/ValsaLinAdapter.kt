/*
 * Shows one of two lists as text rows, picked by the secondary constructor used. Both getItemCount
 * and onBindViewHolder prefer the events when there are any, so the row count and what is bound
 * stay in step. Each row joins its non-blank parts with line breaks.
 */
package home

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import event.EventUI
import feed.CombinedFeedItem

/**
 * Rows of the home screen: the combined feed (title and description) or the events strip (title,
 * dates and venue), by the constructor used.
 */
class ValsaLinAdapter private constructor(
    val viewModel: HomeViewModel,
    val feed: List<CombinedFeedItem>,
    val events: List<EventUI>,
) : RecyclerView.Adapter<ValsaLinAdapter.RowHolder>() {

    constructor(feed: List<CombinedFeedItem>, viewModel: HomeViewModel) : this(viewModel, feed, emptyList())

    constructor(viewModel: HomeViewModel, events: List<EventUI>) : this(viewModel, emptyList(), events)

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * With no events this falls back to the feed's size, so an adapter built for an empty events
     * list has no rows.
     */
    override fun getItemCount() = if (events.isNotEmpty()) events.size else feed.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.text.text = if (events.isNotEmpty()) {
            val event = events[position]
            // For example, title "Fair", dates "Mar 3" and "Mar 4" and a blank venue give
            // "Fair\nMar 3 - Mar 4". The date line always keeps its " - ", so it is never dropped.
            listOf(event.title, "${event.startDate} - ${event.endDate}", event.venue)
                .filter { it.isNotBlank() }.joinToString("\n")
        } else {
            val item = feed[position]
            // When the title is blank, the headline takes its place; a blank description is left
            // out.
            listOf(item.title.ifBlank { item.headline }, item.description)
                .filter { it.isNotBlank() }.joinToString("\n")
        }
    }
}
