/*
 * Models the JSON of an athletics section's page, with each property mapped by JsonName to its
 * snake_case key and defaulting to null, so a key left out of a response can stay null. A response
 * holds the page's games and its meta, and each game may carry a list of score lines. Keep stops
 * the shrinker from removing or renaming these classes.
 */
package com.branelor.media.athletics.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import serialization.JsonName

/** One page of an athletics section's scores and schedules; both may be absent. */
@Keep
data class AthleticsResponse(
    @JsonName("scores_schedules") val scoresSchedules: List<ScoreScheduleDTO>? = null,
    @JsonName("meta") val meta: MetaResponse? = null
)

/** One game; formatted_date is "yyyy-MM-dd HH:mm:ss" in the school's time, without a zone. */
@Keep
data class ScoreScheduleDTO(
    @JsonName("id") val id: Long? = null,
    @JsonName("away_score") val awayScore: String? = null,
    @JsonName("away_team") val awayTeam: String? = null,
    @JsonName("home_score") val homeScore: String? = null,
    @JsonName("home_team") val homeTeam: String? = null,
    @JsonName("title") val title: String? = null,
    @JsonName("address") val address: String? = null,
    @JsonName("formatted_date") val formattedDate: String? = null,
    @JsonName("latitude") val latitude: String? = null,
    @JsonName("longitude") val longitude: String? = null,
    @JsonName("is_versus") val isVersus: Boolean? = null,
    @JsonName("multi_line") val multiLine: Boolean? = null,
    @JsonName("score_lines") val scoreLines: List<ScoreLineDTO>? = null
)

/**
 * One entry of a game's score_lines list; unlike the game's id, this id is read as a string.
 */
@Keep
data class ScoreLineDTO(
    @JsonName("id") val id: String? = null,
    @JsonName("text") val text: String? = null,
    @JsonName("is_primary") val isPrimary: Boolean? = null
)
