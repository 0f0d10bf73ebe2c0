package athleticsmodel

import java.time.ZonedDateTime

/** One game of an athletics section: teams and scores, where and when; texts are never null. */
data class AthleticsScore(
    val id: Long,
    val awayScore: String,
    val awayTeam: String,
    val homeScore: String,
    val homeTeam: String,
    val title: String,
    val address: String,
    val date: ZonedDateTime?,
    val latitude: String,
    val longitude: String,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: List<AthleticsScoreEntry>
)

/** One line of a game's score; the primary line is the one shown first. */
data class AthleticsScoreEntry(
    val id: String,
    val text: String,
    val isPrimary: Boolean
)
