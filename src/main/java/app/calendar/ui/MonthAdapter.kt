package app.calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import forms.detail.DiffCallback
import monthbinding.ItemCalendarMonthBinding
import androidx.recyclerview.widget.ListAdapter

class MonthAdapter(
    val viewModel: CalendarViewModel
) : ListAdapter<CalendarMonth, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = DiffCallback<CalendarMonth>(5)
    }

    /**
     * Every bind creates a fresh DayAdapter, so day cells are never diffed across rebinds of a
     * recycled month row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MonthViewHolder
        val month = getItem(position)

        val monthAdapter = DayAdapter(
            holder.adapter.viewModel
        )
        holder.binding.daysList.adapter = monthAdapter
        monthAdapter.submitList(month.days)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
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
