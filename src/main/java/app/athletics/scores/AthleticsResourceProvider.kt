package app.athletics.scores

import android.content.Context
import com.branelor.app.R

/** Texts of the athletics screen that need the app's resources. */
class AthleticsResourceProvider(val context: Context) {

    /** The calendar title of a versus game: "away @ home". */
    fun formatVersusTitle(awayTeam: String, homeTeam: String): String =
        context.getString(R.string.athletics_calendar_versus_title, awayTeam, homeTeam)
}
