package com.branelor.media.athletics.ui

import android.net.Uri
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import androidx.paging.PagingData
import app.athletics.scores.AthleticsResourceProvider
import app.athletics.scores.AthleticsViewModel
import app.athletics.scores.ScoreAdapter
import app.model.School
import app.navigation.NavBack
import app.navigation.NavRoute
import app.navigation.To
import com.branelor.calendar.ui.CalendarView
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import model.AthleticScore
import model.FilterSelection

// What the athletics screen reads from its view model, adapter and calendar under other names.

/** The argument of the add-entry screen that holds the link of the screen to return to. */
const val CREATE_LINK_ARGUMENT = "createLink"

/** The screens reachable by a deep link. */
object Screen {
    object Athletics {
        object CalendarView {
            fun toDeepLink(): Uri = Uri.parse("android-app://com.branelor.app/athletics/calendar")
        }
    }
}

/** A row of the athletics list: a score with its formatted kind, or the date heading the scores of a day. */
sealed class FeedItem {
    data class ScoreItem(val athleticType: String, val score: AthleticScore) : FeedItem()
    data class DateHeader(val date: String) : FeedItem()
}

/** Puts a date heading before each run of scores of the same day. */
fun List<FeedItem.ScoreItem>.insertHeaderForDate(): List<FeedItem> {
    val items = ArrayList<FeedItem>()
    var lastDate: String? = null
    for (item in this) {
        if (item.score.header != lastDate) {
            lastDate = item.score.header
            items.add(FeedItem.DateHeader(item.score.header))
        }
        items.add(item)
    }
    return items
}

/** Shows the list's scores; the adapter draws the date in each score row, so headings add no row. */
suspend fun ScoreAdapter.submitData(items: List<FeedItem>) =
    submitData(PagingData.from(items.filterIsInstance<FeedItem.ScoreItem>().map { it.score }))

/** Formats the kind of a game: "away @ home" for a versus game, else its title. */
val AthleticsViewModel.athleticTypeFormatter: AthleticsResourceProvider get() = resourceProvider

fun AthleticsResourceProvider.getAthleticTypeFormatted(score: AthleticScore): String {
    val away = score.awayTeam
    val home = score.homeTeam
    return if (score.isVersus && away != null && home != null) formatVersusTitle(away, home) else score.title.orEmpty()
}

/** The calendar follows the filters the user chose for the scores. */
class AthleticsCalendarEngine(viewModel: AthleticsViewModel) {
    val filters: Flow<List<FilterSelection>> = viewModel.selectedFilters.asFlow()
}

val AthleticsViewModel.calendarEngine get() = AthleticsCalendarEngine(this)

/** Shows the calendar at the current month; the athletics scores mark no days, so the months need no view model of their own. */
fun CalendarView.setViewModel(viewModel: AthleticsViewModel) {
    attachCalendar()
}

/** Scrolls the months to the current one, e.g. after the chosen filters changed. */
fun CalendarView.attachCalendar() {
    if (binding.pager.adapter != null) {
        binding.pager.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH), false)
    }
}

/** The first day of the month in view (the current month while no months are shown). */
val CalendarView.calendarFirstVisibleDate: Calendar
    get() = Calendar.getInstance().apply {
        if (binding.pager.adapter != null) set(Calendar.MONTH, binding.pager.currentItem)
        set(Calendar.DAY_OF_MONTH, 1)
    }

/** The calendar's title, shown while the app bar is collapsed; null shows none. */
var CalendarView.fragmentTitle: String?
    get() = binding.title.text?.toString()?.takeIf { it.isNotEmpty() }
    set(value) {
        binding.title.text = value
    }

/** The school is not loaded yet while it is still the empty default. */
val School.isLoading: Boolean get() = id == 0L

/** Carries out a navigation route of the view model. */
fun NavController.toGlobalScreen(route: NavRoute) {
    when (route) {
        is To -> navigate(route.directions)
        NavBack -> navigateUp()
    }
}
