package app.athletics.domain

import app.athletics.scores2.GetSchoolBrandingUseCase
import app.result.ApiSuccess
import app.result.Outcome
import athleticsmodel.AthleticsScoresResponse

/**
 * A page of the scores of the chosen athletics filters ([filterIds]: comma-separated athletics
 * section ids), read through [remote]'s schedule API. The pages of every section are joined; the
 * page count is the largest of them.
 */
class GetAthleticsListUseCase(private val remote: GetSchoolBrandingUseCase) {
    suspend fun fetchAthleticsScores(
        filterIds: String,
        filter: String?,
        page: Int,
        pageSize: Int
    ): Outcome<AthleticsScoresResponse> {
        val ids = filterIds.split(",").mapNotNull { it.trim().toLongOrNull() }
        val pages = ids.map { id ->
            // The schedule API takes a date range; filter is its start date, none means unbounded.
            val result = remote.getAthleticsScores(id, filter ?: "", "", page, pageSize)
            if (result !is ApiSuccess) return Outcome.Failure()
            result.data
        }
        return Outcome.Success(
            AthleticsScoresResponse(pages.maxOfOrNull { it.total } ?: 0, pages.flatMap { it.scores })
        )
    }
}
