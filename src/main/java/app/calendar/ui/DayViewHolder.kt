package app.calendar.ui

import daybinding.ItemDayCalendarBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds its owning adapter so binding can reach the view model.
 */
class DayViewHolder(
    val adapter: DayAdapter,
    val binding: ItemDayCalendarBinding
) : RecyclerView.ViewHolder(binding.root) {
}
