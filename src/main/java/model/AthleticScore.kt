package model

import java.time.ZonedDateTime

/**
 * One athletics score row. The team, title and location texts may be missing; [expanded] is the
 * row's open state and is kept on the item so a rebind shows it the same way.
 */
data class AthleticScore(
    val id: Long,
    val header: String,
    val title: String?,
    val subtitle: String?,
    val detail: String,
    val homeTeam: String?,
    val awayTeam: String?,
    val isVersus: Boolean,
    val hasResult: Boolean,
    val date: String?,
    val location: String?,
    val startTime: ZonedDateTime?,
    val lines: List<AthleticScoreLine>,
    val shareTitle: String?,
    val shareUrl: String?,
    var expanded: Boolean = false,
)

/** One line of a score (a quarter or period); [text] is what the row shows. */
data class AthleticScoreLine(
    val label: String,
    val text: String,
    val highlighted: Boolean,
)
