package app.calendar.ui

import com.branelor.calendar.ui.CalendarView

class CalendarViewCallback(
  private val view: CalendarView,
  private val kind: Int
) : (Any?) -> Any? {

    /**
     * kind picks the target: 0 gives a list of months to the adapter, 1 jumps the pager without
     * animation, and any other value sets the title text.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                view.adapter.submitList(argument as List<CalendarMonth>?)
            }

            1 -> {
                // A null argument throws here, because it is cast to a non-null Int.
                view.binding.pager.setCurrentItem(argument as Int, false)
            }

            else -> {
                val title = view.binding.title
                val value = argument as String?
                title.apply {
                    text = value
                    contentDescription = value
                }
            }
        }

        return Unit
    }
}
