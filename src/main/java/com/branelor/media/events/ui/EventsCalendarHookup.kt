package com.branelor.media.events.ui

import androidx.lifecycle.findViewTreeLifecycleOwner
import app.calendar.ui.CalendarViewModel
import com.branelor.calendar.ui.CalendarView
import java.util.Calendar

/**
 * Shows the current year's months of [viewModel] on the events screen's calendar; its observers
 * stop with the fragment view's lifecycle (set on the view tree before onViewCreated).
 */
fun CalendarView.setViewModel(viewModel: CalendarViewModel) {
    val owner = findViewTreeLifecycleOwner() ?: return
    bind(viewModel, owner, Calendar.getInstance().get(Calendar.YEAR))
}
