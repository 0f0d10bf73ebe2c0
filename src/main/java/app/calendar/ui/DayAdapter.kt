package app.calendar.ui

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.chat.messages.ClickDispatcher
import daybinding.ItemDayCalendarBinding
import app.serialization.orFalse
import forms.detail.DiffCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DayAdapter(
    val viewModel: CalendarViewModel
) : ListAdapter<CalendarDay, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var selectedPosition = -1

    companion object {
        private val DIFF_CALLBACK = DiffCallback<CalendarDay>(4)
    }

    /**
     * Days listed in selectedDays get the event marker and all others the selected-day background,
     * read once per bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as DayViewHolder
        val day = getItem(position)
        val adapter = h.adapter
        val daysLive = adapter.viewModel.selectedDays.value

        val drawable = if ((daysLive?.contains(day.yearMonthDay)).orFalse()) {
            R.drawable.ic_event_marker
        } else {
            R.drawable.bg_day_selected
        }

        val rootContext = h.binding.root.context

        h.binding.dayText.apply {
            contentDescription = day.yearMonthDay
            text = day.text
            // Padding cells have an empty key, so they cannot be clicked.
            isEnabled = day.yearMonthDay.isNotEmpty()
            val searchLen = (adapter.viewModel.searchText.value ?: "").length
            // A search match wins over today's highlight, and a white background replaces any
            // drawable left by a recycled cell.
            foreground = when {
                // An empty search text never highlights, so padding cells with empty keys stay
                // unmarked.
                searchLen > 0 &&
                    adapter.viewModel.searchText.value.equals(
                        day.yearMonthDay,
                        ignoreCase = false
                    ) -> {
                    ContextCompat.getDrawable(
                        rootContext,
                        R.drawable.bg_calendar_selection_search_result
                    )
                }

                adapter.viewModel.todayDate.value.equals(day.yearMonthDay, ignoreCase = false) -> {
                    ContextCompat.getDrawable(rootContext, R.drawable.bg_current_day)
                }

                else -> {
                    ColorDrawable(ContextCompat.getColor(rootContext, android.R.color.white))
                }
            }

            val markerDrawable =
                ContextCompat.getDrawable(rootContext, drawable)

            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                markerDrawable
            )

            setOnClickListener(
                ClickDispatcher(
                    adapter,
                    day,
                    h,
                    6
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_day_calendar, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be an AppCompatTextView, or the cast throws.
        val textView = view as AppCompatTextView
        val binding = ItemDayCalendarBinding(textView, textView)

        return DayViewHolder(this, binding)
    }
}
