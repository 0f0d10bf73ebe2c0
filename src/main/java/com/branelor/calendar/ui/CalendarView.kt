package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.calendar.ui.CalendarClickListener
import app.calendar.ui.CalendarViewCallback
import app.calendar.ui.CalendarViewModel
import app.calendar.ui.FunctionObserver
import app.calendar.ui.MonthAdapter
import databinding.ViewCalendarBinding

/**
 * A year of months in a pager. The view model gives the months, the selected date shown as the
 * title, the month to scroll to, and whether a search is open or loading failed.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: ViewCalendarBinding

    lateinit var viewModel: CalendarViewModel
        private set

    lateinit var adapter: MonthAdapter
        private set

    init {
        orientation = VERTICAL
        binding = ViewCalendarBinding.inflate(LayoutInflater.from(context), this)
    }

    /** Shows the months of [year]; the observers stop with [owner]. */
    fun bind(viewModel: CalendarViewModel, owner: LifecycleOwner, year: Int) {
        this.viewModel = viewModel
        adapter = MonthAdapter(viewModel)
        binding.pager.adapter = adapter
        CalendarViewCallback(this, 0).invoke(viewModel.buildMonths(year))

        viewModel.scrollToPosition.observe(owner, FunctionObserver(CalendarViewCallback(this, 1)))
        viewModel.selectedDateText.observe(owner, FunctionObserver(CalendarViewCallback(this, 2)))
        // The days with events come after the months are shown: the shown days are bound again to mark them.
        viewModel.selectedDays.observe(owner) { adapter.notifyDataSetChanged() }
        viewModel.searchText.observe(owner) { binding.clearSearch.isVisible = !it.isNullOrEmpty() }
        viewModel.errorState.observe(owner) { binding.retry.isVisible = it == true }

        binding.clearSearch.setOnClickListener(CalendarClickListener(this, 0))
        binding.retry.setOnClickListener(CalendarClickListener(this, 1))
    }
}
