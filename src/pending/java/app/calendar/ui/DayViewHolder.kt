package app.calendar.ui

import daybinding.ItemDayCalendarBinding
import y3.l0_2

/**
 * Holds its owning adapter so binding can reach the view model.
 */
class DayViewHolder(
    val adapter: DayAdapter,
    val binding: ItemDayCalendarBinding
) : l0_2(binding.root) {
}
