package app.calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import forms.detail.DiffCallback
import monthbinding.ItemCalendarMonthBinding
import y3.G_2
import y3.l0_2

class MonthAdapter(
    val viewModel: CalendarViewModel
) : G_2<CalendarMonth, l0_2>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = DiffCallback(5)
    }

    /**
     * Every bind creates a fresh DayAdapter, so day cells are never diffed across rebinds of a
     * recycled month row.
     */
    override fun i(holder: l0_2, position: Int) {
        val holder = holder as MonthViewHolder
        val month = s(position)

        val monthAdapter = DayAdapter(
            holder.adapter.viewModel
        )
        holder.binding.daysList.adapter = monthAdapter
        monthAdapter.t(month.days)
    }

    override fun k(parent: ViewGroup, viewType: Int): l0_2 {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_month, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout root must itself be the RecyclerView used for the days list.
        val recyclerView = view as RecyclerView
        val binding = ItemCalendarMonthBinding(recyclerView, recyclerView)

        return MonthViewHolder(
            adapter = this,
            binding = binding
        )
    }
}
