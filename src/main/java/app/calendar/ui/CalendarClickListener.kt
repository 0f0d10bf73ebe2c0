package app.calendar.ui

import android.view.View
import com.branelor.calendar.ui.CalendarView

class CalendarClickListener(
  private val view: CalendarView,
  private val kind: Int
) : View.OnClickListener {

    /**
     * kind 0 clears the search and scrolls back to the selected day if one is stored; any other
     * kind retries.
     */
    override fun onClick(clicked: View?) {
        when (kind) {
            0 -> {
                view.viewModel.apply {
                    // The live value is cleared before setSearchText, so observers see the empty
                    // text first.
                    searchTextLive.setValue("")
                    setSearchText("")

                    selectedDayPosition.value?.let {
                        scrollToPositionLive.setValue(it)
                    }
                }
            }
            else -> {
                view.viewModel.retry()
            }
        }
    }
}
