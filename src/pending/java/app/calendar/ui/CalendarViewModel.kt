package app.calendar.ui

import app.flow.AppDispatchers
import app.flow.NavigationViewModel
import c2.N_2
import c2.Q_2
import c2.S_2
import c2.T_2
import c2.j0_2
import com.google.android.gms.internal.measurement.Q1_2
import el.D_2
import el.M_2
import jl.o_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class CalendarViewModel(
    val getDatesWithEventsUseCase: Q1_2,
    val defaultDispatchersProvider: AppDispatchers
) : NavigationViewModel() {

    val calendar: Calendar = Calendar.getInstance()

    /**
     * Today's key is taken once at construction, so it stays on the original date if the view
     * model outlives midnight.
     */
    val todayDate = T_2(dayFormat.format(calendar.time))

    val searchTextLive = T_2("")
    val searchText = searchTextLive
    val selectedDateTextLive = T_2<String?>()
    val selectedDateText = selectedDateTextLive

    val loadingStateLive = T_2<Boolean?>()
    val loadingState = loadingStateLive

    val selectedDayPosition = T_2<Int?>()
    val scrollToPositionLive = T_2<Int?>()
    val scrollToPosition = scrollToPositionLive

    val errorMessage = T_2<String?>()

    val errorState = T_2<Boolean?>()

    val pendingJobs = S_2<MutableMap<Any?, Any?>>()

    abstract fun currentRequestKey(): N_2<*>

    abstract fun setSearchText(text: String?)

    val selectedDaysLive = T_2<List<String>?>()
    val selectedDays = selectedDaysLive

    abstract fun retry()

    /**
     * The map must be in place before either job starts, since onCleared looks up the current
     * request in it.
     */
    init {
        pendingJobs.i(mutableMapOf<Any?, Any?>())

        D_2.v(j0_2.l(this), M_2.c, null, ObserveDatesJob(this, null), 2)

        D_2.v(j0_2.l(this), o_2.a, null, ObserveSearchJob(this, null), 2)
    }

    /**
     * Only the source stored under the current request key is released; entries under earlier keys
     * stay in the map.
     */
    override fun onCleared() {
        // Remove the source registered for the current request and release it
        (pendingJobs.l.e(currentRequestKey()) as Q_2<*>?)?.b()
    }

    /**
     * Moves the shared calendar to January 1 of the year and walks it forward a day at a time, so
     * it ends on January 1 of the next year.
     */
    fun buildMonths(year: Int): ArrayList<CalendarMonth> {
        D_2.v(j0_2.l(this), o_2.a, null, LoadDatesWithEventsJob(this, year, null), 2)

        val calendar = calendar
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, Calendar.JANUARY)
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        val months = ArrayList<CalendarMonth>()

        // Stops when adding a day rolls into the next year, giving twelve months.
        while (calendar.get(Calendar.YEAR) == year) {
            val monthIndex = calendar.get(Calendar.MONTH)
            val days = ArrayList<CalendarDay>()

            // Blank cells so the first day of the month lands in its weekday column
            val ffd = calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek
            // A negative offset, e.g. Sunday (1) minus a Monday start (2), adds no padding, so
            // that month's first day sits in the first column.
            if (ffd > 0) {
                val emptyDays = ArrayList<CalendarDay>(ffd)
                for (i in 0 until ffd) {
                    emptyDays.add(CalendarDay("", ""))
                }
                days.addAll(emptyDays)
            }

            val monthKey = monthFormat.format(calendar.time)
            val monthName = calendar.getDisplayName(
                Calendar.MONTH,
                Calendar.LONG,
                Locale.getDefault()
            ) ?: ""
            val title = "$monthName $year"

            // Keys are "yyyy-MM-dd", e.g. "2024-03-05", and labels carry no leading zero, e.g.
            // "5".
            while (calendar.get(Calendar.MONTH) == monthIndex) {
                val key = dayFormat.format(calendar.time)
                val label = calendar.get(Calendar.DAY_OF_MONTH).toString()
                days.add(CalendarDay(key, label))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            months.add(
                CalendarMonth(
                    yearMonth = monthKey,
                    title = title,
                    days = days
                )
            )
        }

        return months
    }

    companion object {
        /**
         * Locale.US keeps digits ASCII so keys match across device locales; these shared
         * formatters are not thread-safe.
         */
        private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.US)
        private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
