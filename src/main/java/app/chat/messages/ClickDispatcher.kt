package app.chat.messages

import android.view.View
import app.calendar.ui.CalendarDay
import app.calendar.ui.DayAdapter
import app.calendar.ui.DayViewHolder
import androidx.recyclerview.widget.RecyclerView
import forms.rooms.QuestionAdapter
import forms.rooms.QuestionClick
import models.RoomsFormQuestion

/**
 * Click listener shared by several adapters; [kind] tells which adapter, item and holder it was
 * built with. Kind 2 is a class form's signature button, kind 6 a day cell of the calendar.
 */
class ClickDispatcher(
    private val adapter: Any,
    private val item: Any,
    private val holder: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // The signature question's disclosure screen opens (the details screen's
            // QuestionSelectedHandler takes the click)
            2 -> (adapter as QuestionAdapter).viewModel.questionClicks.tryEmit(
                QuestionClick((item as RoomsFormQuestion).id, (holder as RecyclerView.ViewHolder).bindingAdapterPosition)
            )
            // A day was picked: it becomes the selected day, and its month (the pager holds the
            // months of one year) is stored to scroll back to after a search.
            6 -> {
                val dayAdapter = adapter as DayAdapter
                val day = item as CalendarDay
                val position = (holder as DayViewHolder).bindingAdapterPosition
                val previous = dayAdapter.selectedPosition
                dayAdapter.selectedPosition = position
                if (previous >= 0) dayAdapter.notifyItemChanged(previous)
                dayAdapter.notifyItemChanged(position)
                dayAdapter.viewModel.apply {
                    selectedDateTextLive.value = day.yearMonthDay
                    day.yearMonthDay.split("-").getOrNull(1)?.toIntOrNull()?.let {
                        selectedDayPosition.value = it - 1
                    }
                }
            }
        }
    }
}
