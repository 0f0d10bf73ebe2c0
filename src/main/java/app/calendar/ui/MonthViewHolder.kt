package app.calendar.ui

import monthbinding.ItemCalendarMonthBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds its owning adapter so binding can reach the shared view model.
 */
class MonthViewHolder(
    val adapter: MonthAdapter,
    val binding: ItemCalendarMonthBinding
) : RecyclerView.ViewHolder(binding.root) {
}
