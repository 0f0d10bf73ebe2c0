/*
 * Shows events in a RecyclerView through ListAdapter, which diffs each submitted list on a
 * background thread using EventDiff. Each row is the platform two-line item: the title, then the
 * start and venue joined by a dot. scrollToDay uses the held RecyclerView to reach a calendar
 * day's first event.
 */
package app.media.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.Event
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The events list of the events screen: each event's title, then its start and venue. */
class EventsAdapter(
    val viewModel: EventsViewModel,
    val recyclerView: RecyclerView,
) : ListAdapter<Event, EventsAdapter.EventViewHolder>(EventDiff) {

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(android.R.id.text1)
        private val details: TextView = view.findViewById(android.R.id.text2)

        fun bind(event: Event) {
            title.text = event.title
            // All-day events show only the date, others a medium date with a short time, both in
            // the default locale's style; a null start stays null.
            val start = event.startDateTime?.format(
                if (event.allDay) DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                else DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
            )
            // A missing start or blank venue is dropped, so the second line may hold one part,
            // both, or nothing.
            details.text = listOfNotNull(start, event.venue.takeIf { it.isNotBlank() }).joinToString(" · ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) = holder.bind(getItem(position))

    /** Scrolls the list to the first event on [dayKey] ("yyyy-MM-dd"); nothing happens if none. */
    fun scrollToDay(dayKey: String) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so this compares the start's date in
        // its own zone; events without a start never match.
        val position = currentList.indexOfFirst { it.startDateTime?.toLocalDate()?.toString() == dayKey }
        if (position >= 0) recyclerView.smoothScrollToPosition(position)
    }

    object EventDiff : DiffUtil.ItemCallback<Event>() {
        /**
         * Rows with equal ids count as the same item, so an edited event is redrawn in place
         * instead of removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id
        /**
         * Full data-class equality decides whether a kept row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
    }
}
