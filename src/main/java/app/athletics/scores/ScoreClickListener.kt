package app.athletics.scores

import android.view.View
import androidx.lifecycle.viewModelScope
import app.state.Event
import calendar.CalendarEvent
import calendar.CalendarResult
import clipboard.CopySuccess
import com.bumptech.glide.c_2
import athleticsmodel.AthleticsScoreEntry
import kotlinx.coroutines.launch
import model.AthleticScore
import results.SaveResult
import sharing.ShareSuccess

/**
 * Handles the copy, calendar and share buttons of one score row; type picks the action and any
 * value other than copy or calendar shares.
 */
class ScoreClickListener(
    private val viewHolder: ScoreViewHolder,
    private val score: AthleticScore,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = viewHolder.viewModel
        when (type) {
            // Adding to the calendar is a suspend call, so it runs in the view model scope and the
            // click returns at once.
            TYPE_CALENDAR -> viewModel.viewModelScope.launch {
                val calendarUseCase = viewModel.calendarUseCase
                // Missing team names, title or location become empty strings so the calendar event
                // never gets null fields.
                val awayTeam = score.awayTeam ?: ""
                val homeTeam = score.homeTeam ?: ""
                var title = score.title ?: ""
                val location = score.location ?: ""
                val scoreLines = score.lines.map { line ->
                    AthleticsScoreEntry(line.label, line.text, line.highlighted)
                }
                // A versus game without its own title gets "away @ home" as the event title
                if (score.isVersus && title.isEmpty()) {
                    title = calendarUseCase.resourceProvider.formatVersusTitle(awayTeam, homeTeam)
                } else if (!c_2.r(title)) {
                    title = ""
                }
                val startTime = score.startTime
                val event = CalendarEvent(
                    title = title,
                    location = location,
                    startTime = c_2.A(startTime?.toInstant()?.toEpochMilli()),
                    startTimeZone = startTime?.zone?.id ?: ""
                )
                // Maps the calendar outcome onto SaveResult; a new CalendarResult value makes this
                // when stop compiling until it is handled.
                val result = when (calendarUseCase.calendarRepository.addEvent(event)) {
                    CalendarResult.Failure -> SaveResult.Failure
                    CalendarResult.Success -> SaveResult.Success
                    CalendarResult.Unavailable -> SaveResult.Unavailable
                }
                when (result) {
                    // Failure and Unavailable post the same message; a successful add posts
                    // nothing.
                    SaveResult.Failure -> viewModel.events.postValue(
                        Event(viewModel.resourceProvider.context.getString(2132017821))
                    )
                    SaveResult.Success -> Unit
                    SaveResult.Unavailable -> viewModel.events.postValue(
                        Event(viewModel.resourceProvider.context.getString(2132017821))
                    )
                }
            }
            TYPE_COPY -> {
                // Copied text is the header, then "home vs. away" for versus games or the title
                // otherwise, then the detail, plus " | location" when a location exists.
                val builder = StringBuilder()
                builder.append(score.header)
                builder.append("\n")
                if (score.isVersus) {
                    // A null team name or title is appended as the text "null" here.
                    builder.append(score.homeTeam)
                    builder.append(" vs. ")
                    builder.append(score.awayTeam)
                    builder.append("\n")
                } else {
                    builder.append(score.title)
                    builder.append("\n")
                }
                builder.append(score.detail)
                val location = score.location
                if (!location.isNullOrEmpty()) {
                    builder.append(" | ")
                    builder.append(location)
                }
                // A message is posted only on CopySuccess; any other result is silent.
                val result = viewModel.clipboard.copy("", builder.toString())
                if (result is CopySuccess) {
                    viewModel.events.postValue(Event(result.message))
                }
            }
            else -> {
                // A null share title or URL is passed as an empty string.
                val result = viewModel.sharer.share(score.shareTitle ?: "", score.shareUrl ?: "")
                if (result is ShareSuccess) {
                    viewModel.events.postValue(Event(result.message))
                }
            }
        }
    }

    companion object {
        const val TYPE_COPY = 0
        const val TYPE_CALENDAR = 1
        const val TYPE_SHARE = 2
    }
}
