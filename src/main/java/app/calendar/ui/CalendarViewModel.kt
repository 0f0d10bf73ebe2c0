package app.calendar.ui

import app.base.RoomsDispatchersProvider as AppDispatchers
import app.flow.NavigationViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.Q1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class CalendarViewModel(
    val getDatesWithEventsUseCase: Q1_2,
    val defaultDispatchersProvider: AppDispatchers
) : NavigationViewModel() {

    val calendar: Calendar = Calendar.getInstance()

    val datesWithEventsUseCase get() = getDatesWithEventsUseCase
    val dispatchers get() = defaultDispatchersProvider

    /**
     * Today's key is taken once at construction, so it stays on the original date if the view
     * model outlives midnight.
     */
    val todayDate = MutableLiveData(dayFormat.format(calendar.time))

    val searchTextLive = MutableLiveData("")
    val searchText = searchTextLive
    val selectedDateTextLive = MutableLiveData<String?>()
    val selectedDateText = selectedDateTextLive

    val loadingStateLive = MutableLiveData<Boolean?>()
    val loadingState = loadingStateLive

    val selectedDayPosition = MutableLiveData<Int?>()
    val scrollToPositionLive = MutableLiveData<Int?>()
    val scrollToPosition = scrollToPositionLive

    val errorMessage = MutableLiveData<String?>()

    val errorState = MutableLiveData<Boolean?>()

    val pendingJobs = MediatorLiveData<MutableMap<Any?, Any?>>()

    abstract fun currentRequestKey(): LiveData<*>

    abstract fun setSearchText(text: String?)

    val selectedDaysLive = MutableLiveData<List<String>?>()
    val selectedDays = selectedDaysLive

    abstract fun retry()

    /**
     * The map must be in place before either job starts, since onCleared looks up the current
     * request in it.
     */
    init {
        pendingJobs.setValue(mutableMapOf<Any?, Any?>())

        viewModelScope.launch(Dispatchers.IO, block = ObserveDatesJob(this, null))

        viewModelScope.launch(Dispatchers.Main, block = ObserveSearchJob(this, null))
    }

    /**
     * Only the source stored under the current request key is released; entries under earlier keys
     * stay in the map.
     */
    override fun onCleared() {
        // Remove the source registered for the current request and release it
        pendingJobs.removeSource(currentRequestKey())
    }

    /**
     * Moves the shared calendar to January 1 of the year and walks it forward a day at a time, so
     * it ends on January 1 of the next year.
     */
    fun buildMonths(year: Int): ArrayList<CalendarMonth> {
        viewModelScope.launch(Dispatchers.Main, block = LoadDatesWithEventsJob(this, year, null))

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
            val ffd = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
            // A negative offset, e.g. Sunday (1) minus a Monday start (2), wraps to six blank
            // cells, so that month's first day sits in the last column.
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
