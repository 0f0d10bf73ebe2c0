package app.calendar.ui

import monthbinding.ItemCalendarMonthBinding
import y3.l0_2

/**
 * Holds its owning adapter so binding can reach the shared view model.
 */
class MonthViewHolder(
    val adapter: MonthAdapter,
    val binding: ItemCalendarMonthBinding
) : l0_2(binding.root) {
}
